/*
 * Abstract binding for the register activity layout; it holds the fragment container handed in by
 * the generated subclass and passes the rest to ViewDataBinding.
 */
package app.account.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_register: the fragment container.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  public final FrameLayout container;

  /**
   * container is supplied already cast by the subclass that mapped the views.
   */
  public ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}

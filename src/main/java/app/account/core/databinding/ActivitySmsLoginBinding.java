/*
 * Abstract binding for the SMS login activity layout; it holds the fragment container given by the
 * generated subclass and passes the rest to ViewDataBinding.
 */
package app.account.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_sms_login: the fragment container.
 */
public abstract class ActivitySmsLoginBinding extends ViewDataBinding {
  public final FrameLayout container;

  /**
   * container arrives already cast by the subclass that mapped the views.
   */
  public ActivitySmsLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}

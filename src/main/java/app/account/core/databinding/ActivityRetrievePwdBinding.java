/*
 * Abstract binding for the retrieve-password activity layout; it keeps the fragment container
 * passed in by the generated subclass and hands the rest to ViewDataBinding.
 */
package app.account.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_retrieve_pwd: the fragment container.
 */
public abstract class ActivityRetrievePwdBinding extends ViewDataBinding {
  public final FrameLayout container;

  /**
   * container arrives already cast by the subclass that mapped the views.
   */
  public ActivityRetrievePwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}

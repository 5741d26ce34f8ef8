/*
 * Abstract view-binding base for a layout holding a FrameLayout and a LinearLayout;
 * ViewDataBinding does the bookkeeping and both views are kept as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentFrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout container;

  public ContentFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.container = container;
  }
}

/*
 * Abstract base binding for the about layout that holds its two TextViews and passes the binding
 * component, root and local field count straight to ViewDataBinding.
 */
package app.tio.core.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the about layout: the version row and its text.
 */
public abstract class AboutAppBinding extends ViewDataBinding {
  public final TextView versionButton;
  public final TextView versionText;

  public AboutAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView versionButton,
      TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.versionButton = versionButton;
    this.versionText = versionText;
  }
}

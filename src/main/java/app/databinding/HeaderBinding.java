/*
 * Abstract binding base whose constructor takes an icon, three header containers and a title bar
 * but keeps none of them, so only ViewDataBinding's own state is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

public abstract class HeaderBinding extends ViewDataBinding {

  public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, RelativeLayout rlLeft, RelativeLayout rlCenter, RelativeLayout rlRight,
      WtTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

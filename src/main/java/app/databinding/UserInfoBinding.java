package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

/**
 * Base for the add-friend layout: avatar, name, address, sign and the add button. No screen reads
 * its views, so none is stored.
 */
public abstract class UserInfoBinding extends ViewDataBinding {
  public UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TioImageView hivAvatar, ImageView ivAddress, ImageView ivSign, ImageView ivTopBg,
      WtTitleBar titleBar, TextView tvAddFriend, TextView tvAddress, TextView tvName,
      TextView tvSign, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

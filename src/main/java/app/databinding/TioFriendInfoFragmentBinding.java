/*
 * Holds the friend info views as public final fields. TioFriendInfoFragmentBindingImpl casts its
 * slots 1 to 9 and passes them here, and only that subclass handles dirty state and rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.nortanex.androidutils.widget.imageview.TioImageView;

/**
 * Base for the friend info layout: avatar, names, region, sign and the two actions.
 */
public abstract class TioFriendInfoFragmentBinding extends ViewDataBinding {
  public final TioImageView avatarView;
  public final TextView nameView;
  public final TextView remarkView;
  public final TextView nickView;
  public final TextView regionView;
  public final LinearLayout signLayout;
  public final TextView signView;
  public final TextView deleteFriendView;
  public final TextView sendMessageView;

  /**
   * All nine views arrive by position and seven of them are TextViews, so the caller's argument
   * order alone decides which view becomes, for example, nameView rather than remarkView.
   */
  public TioFriendInfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TioImageView avatarView,
      TextView nameView,
      TextView remarkView,
      TextView nickView,
      TextView regionView,
      LinearLayout signLayout,
      TextView signView,
      TextView deleteFriendView,
      TextView sendMessageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.remarkView = remarkView;
    this.nickView = nickView;
    this.regionView = regionView;
    this.signLayout = signLayout;
    this.signView = signView;
    this.deleteFriendView = deleteFriendView;
    this.sendMessageView = sendMessageView;
  }
}

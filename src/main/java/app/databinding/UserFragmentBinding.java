/*
 * Holds final, typed references to the me tab's views, set once by a subclass constructor from its
 * bindings array and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.nortanex.androidutils.widget.imageview.TioImageView;

/**
 * Base for the "me" tab: status bar, avatar, nick, phone and the four item rows.
 */
public abstract class UserFragmentBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so the layout may place any view type at this position.
   */
  public final View statusBar;
  public final TioImageView ivAvatar;
  public final TextView tvNick;
  public final TextView tvPhone;
  public final RelativeLayout accountItem;
  public final RelativeLayout walletItem;
  public final RelativeLayout qrCodeItem;
  public final RelativeLayout settingsItem;

  public UserFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusBar,
      TioImageView ivAvatar,
      TextView tvNick,
      TextView tvPhone,
      RelativeLayout accountItem,
      RelativeLayout walletItem,
      RelativeLayout qrCodeItem,
      RelativeLayout settingsItem) {
    // _localFieldCount goes straight to ViewDataBinding; the shown subclass passes 0 because it
    // observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBar = statusBar;
    this.ivAvatar = ivAvatar;
    this.tvNick = tvNick;
    this.tvPhone = tvPhone;
    this.accountItem = accountItem;
    this.walletItem = walletItem;
    this.qrCodeItem = qrCodeItem;
    this.settingsItem = settingsItem;
  }
}

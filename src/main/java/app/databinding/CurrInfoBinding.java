/*
 * Holds the personal info views as public final fields for the screen to read.
 * TioCurrInfoActivityBinding casts its mapped slots 1 to 10 and passes them here in parameter
 * order. This class keeps no dirty state and does no rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

/**
 * Base for the personal info layout: the title bar, the avatar, nick, sex and sign rows and the level.
 */
public abstract class CurrInfoBinding extends ViewDataBinding {
  public final WtTitleBar toolbar;
  public final RelativeLayout avatarItem;
  public final TioImageView avatarImage;
  public final RelativeLayout nickItem;
  public final TextView nickView;
  public final RelativeLayout sexItem;
  public final TextView sexView;
  public final RelativeLayout signItem;
  public final TextView signView;
  public final TextView levelView;

  /**
   * Every argument is positional and several share a type, so the caller's cast order must match
   * this parameter list; swapping two TextViews would still compile and bind the wrong views.
   */
  public CurrInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WtTitleBar toolbar,
      RelativeLayout avatarItem,
      TioImageView avatarImage,
      RelativeLayout nickItem,
      TextView nickView,
      RelativeLayout sexItem,
      TextView sexView,
      RelativeLayout signItem,
      TextView signView,
      TextView levelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.avatarItem = avatarItem;
    this.avatarImage = avatarImage;
    this.nickItem = nickItem;
    this.nickView = nickView;
    this.sexItem = sexItem;
    this.sexView = sexView;
    this.signItem = signItem;
    this.signView = signView;
    this.levelView = levelView;
  }
}

/*
 * Abstract base for the user profile binding. The constructor takes the profile views in a fixed
 * order from a concrete subclass, passes the component, root and local field count to
 * ViewDataBinding, and stores the containers, avatar and text views as public final fields. Screen
 * code reaches the profile's containers, action texts and value texts only through these fields,
 * which are set once here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

public abstract class UserProfileBindingBase extends ViewDataBinding {
  /**
   * Fields are final and assigned only in the constructor, so each one refers to the same view for
   * the whole life of the binding.
   */
  public final LinearLayout containerFacebook;
  public final LinearLayout containerGate;
  public final LinearLayout containerIntro;
  public final LinearLayout containerLiveRoom;
  public final LinearLayout containerName;
  public final LinearLayout containerNickname;
  public final LinearLayout containerPhone;
  public final TioImageView hivAvatar;
  public final TextView tvAddFriend;
  public final TextView tvAgreeAddFriend;
  public final TextView tvDeleteFriend;
  public final TextView tvFacebook;
  public final TextView tvGate;
  public final TextView tvIntro;
  public final TextView tvLiveRoom;
  public final TextView tvName;
  public final TextView tvNickname;
  public final TextView tvP2pTalk;
  public final TextView tvPhone;
  public final TextView tvRemarkOrName;

  /**
   * Thirty views arrive in a fixed order that UserProfileBindingImpl matches slot by slot.
   * Reordering these parameters without reordering that cast list would put views into the wrong
   * fields or fail a cast.
   */
  public UserProfileBindingBase(
      final Object _bindingComponent,
      final View _root,
      final int _localFieldCount,
      final LinearLayout buttonGroup,
      final LinearLayout containerFacebook,
      final LinearLayout containerGate,
      final LinearLayout containerIntro,
      final LinearLayout containerLiveRoom,
      final LinearLayout containerName,
      final LinearLayout containerNickname,
      final LinearLayout containerPhone,
      final TextView facebookTitle,
      final TextView gateTitle,
      final TioImageView hivAvatar,
      final TextView introTitle,
      final ImageView ivTopBg,
      final TextView liveRoomTitle,
      final TextView nameTitle,
      final TextView nicknameTitle,
      final TextView phoneTitle,
      final WtTitleBar titleBar,
      final TextView tvAddFriend,
      final TextView tvAgreeAddFriend,
      final TextView tvDeleteFriend,
      final TextView tvFacebook,
      final TextView tvGate,
      final TextView tvIntro,
      final TextView tvLiveRoom,
      final TextView tvName,
      final TextView tvNickname,
      final TextView tvP2pTalk,
      final TextView tvPhone,
      final TextView tvRemarkOrName) {
    // Must come first, as Java requires. UserProfileBindingImpl passes 0 as the local field count
    // because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFacebook = containerFacebook;
    this.containerGate = containerGate;
    this.containerIntro = containerIntro;
    this.containerLiveRoom = containerLiveRoom;
    this.containerName = containerName;
    this.containerNickname = containerNickname;
    this.containerPhone = containerPhone;
    this.hivAvatar = hivAvatar;
    this.tvAddFriend = tvAddFriend;
    this.tvAgreeAddFriend = tvAgreeAddFriend;
    this.tvDeleteFriend = tvDeleteFriend;
    this.tvFacebook = tvFacebook;
    this.tvGate = tvGate;
    this.tvIntro = tvIntro;
    this.tvLiveRoom = tvLiveRoom;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvP2pTalk = tvP2pTalk;
    this.tvPhone = tvPhone;
    this.tvRemarkOrName = tvRemarkOrName;
  }
}

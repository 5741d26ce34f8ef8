/*
 * Gives the register screen readable field names for its layout views. A subclass must cast its
 * mapped slots into the nineteen view parameters, all passed by position. Nothing here binds or
 * observes data.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.widget.edittext.TioEditText;

/**
 * Base for the registration layout. Keeps the views the register screen uses, under the names it
 * reads; the labels, lines and images are accepted but not stored.
 */
public abstract class RegisterBinding extends ViewDataBinding {
  public final TextView registerButton;
  public final TextView loginButton;
  public final TioEditText accountInput;
  public final TioEditText nickInput;
  public final TioEditText passwordInput;
  public final CheckBox agreeCheck;
  public final LinearLayout agreeLayout;
  public final TextView userAgreementView;
  public final TextView privacyPolicyView;
  public final TextView topView;

  /**
   * Ten parameters are stored. The other nine are dropped, among them protocolTvAgree next to the
   * images, labels and lines, so none of those nine views can be reached through this binding.
   */
  public RegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonRegisterButton, TextView buttonRegisterLogin, TioEditText editRegisterAccount,
      TioEditText editRegisterNick, TioEditText editRegisterPassword, ImageView ivLogo,
      ImageView ivTopBg, CheckBox protocolCheckBox, LinearLayout protocolLl,
      TextView protocolTvAgree, TextView protocolXieyi, TextView protocolZhengce,
      TextView tvEmailTxt, TextView tvNickTxt, TextView tvPageDesc, TextView tvPwdTxt,
      View vEmailLine, View vNickLine, View vPwdLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerButton = buttonRegisterButton;
    this.loginButton = buttonRegisterLogin;
    this.accountInput = editRegisterAccount;
    this.nickInput = editRegisterNick;
    this.passwordInput = editRegisterPassword;
    this.agreeCheck = protocolCheckBox;
    this.agreeLayout = protocolLl;
    // userAgreementView comes from protocolXieyi, privacyPolicyView from protocolZhengce and
    // topView from tvPageDesc, so callers reach those views only under these field names.
    this.userAgreementView = protocolXieyi;
    this.privacyPolicyView = protocolZhengce;
    this.topView = tvPageDesc;
  }
}

/*
 * Abstract binding base for the login layout. Subclasses must pass its twelve views in the
 * constructor's fixed order, and screens reach the kept ones through renamed public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.widget.edittext.TioEditText;

/**
 * Keeps the inputs, buttons, texts and divider lines. ivLogo, ivTopBg and tvPwdTxt are accepted
 * but not stored.
 */
public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView forgetPwdButton;

  @NonNull
  public final TioEditText accountInput;

  @NonNull
  public final TioEditText passwordInput;

  @NonNull
  public final TextView registerTip;

  @NonNull
  public final TextView pageDesc;

  @NonNull
  public final View emailLine;

  @NonNull
  public final View pwdLine;

  @NonNull
  public final TextView emailLabel;

  /**
   * Several fields are renamed from their parameters: loginButton comes from buttonLoginButton,
   * forgetPwdButton from buttonLoginForgetPwd, and emailLabel from tvEmailTxt. The many same-typed
   * TextView parameters could be swapped without a compile error.
   */
  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonLoginButton, TextView buttonLoginForgetPwd, TioEditText editLoginAccount,
      TioEditText editLoginPassword, ImageView ivLogo, ImageView ivTopBg, TextView registerLoginTip,
      TextView tvEmailTxt, TextView tvPageDesc, TextView tvPwdTxt, View vEmailLine, View vPwdLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = buttonLoginButton;
    this.forgetPwdButton = buttonLoginForgetPwd;
    this.accountInput = editLoginAccount;
    this.passwordInput = editLoginPassword;
    this.registerTip = registerLoginTip;
    this.pageDesc = tvPageDesc;
    this.emailLine = vEmailLine;
    this.pwdLine = vPwdLine;
    this.emailLabel = tvEmailTxt;
  }
}

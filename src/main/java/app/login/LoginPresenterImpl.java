/*
 * Handles the login screen's actions: password login, OTP request, OTP login, OTP resend, and a
 * countdown of 60 ticks. Password login and OTP request check their input first. Each network
 * action then shows a loading dialog, calls the model and dismisses the dialog in its callback's
 * onFinish. In the three OTP flows, error strings that parse to negative numbers are turned into
 * messages through ErrorMessages before they are toasted. A successful login saves the token and
 * user through the static saveLoginInfo and opens the main screen. The listener and timer fields
 * are shared across calls: detachView clears the first and stops the second.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nortanex.httpclient.model.response.UserCurrResp;

import app.client.base.Navigator;
import com.cyvalia.vinchat.R;
import app.client.main.store.TokenStore;
import app.account.module.feature.phone.PhoneVerifyFragment;
import app.newsfeed.api.callback.HttpCallback;
import app.lib.base.mvp.BaseModel.ResultCallback;
import app.newsfeed.base.timer.CountdownTimer;
import app.common.ui.util.ToastUtil;
import app.ui.common.view.dialog.alert.AlertDialogBuilder;
import app.client.base.widget.dialog.LoadingDialog;
import app.newsfeed.base.util.TextViewUtil;
import app.lib.account.session.UserSession;
import app.utils.ErrorMessages;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.Utils;

public class LoginPresenterImpl extends LoginPresenter {
    /**
     * Set by resendOtp to the caller's listener and by a successful requestOtp to a lambda that
     * replaces the fragment. It is read when an OTP reply succeeds.
     */
    public OtpSentListener listener;
    /**
     * Created by the first startCountdown and reused after that. detachView stops it but keeps the
     * instance.
     */
    public CountdownTimer timer;

    public LoginPresenterImpl(LoginView loginView) {
        super(loginView);
    }

    @Override
    public void detachView() {
        listener = null;
        if (timer != null) {
            timer.stop();
        }
        super.detachView();
    }

    // --------------------------------------------------------------
    // 根据用户名密码登录    下一步
    // --------------------------------------------------------------

    public void loginByPassword(TextView accountView, TextView passwordView, Activity activity) {
        // Reads both fields through TextViewUtil and delegates, so validation lives in the String
        // overload.
        loginByPassword(TextViewUtil.getText(accountView), TextViewUtil.getText(passwordView), activity);
    }

    public void loginByPassword(String account, String password, Activity context) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(StringUtils.getString(R.string.account_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(StringUtils.getString(R.string.password_empty));
            return;
        }

        // The dialog is shown only after both checks pass, so an early return leaves nothing to
        // dismiss.
        LoadingDialog.show(context, StringUtils.getString(R.string.logging_in));
        getModel().loginByPassword(account, password, new ResultCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp data) {
                // The account string is passed as the token argument, which saveLoginInfo stores
                // through TokenStore.saveToken.
                saveLoginInfo(data, account);
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(error);
                Log.d("Login Error:", error);
            }

            @Override
            public void onFinish() {
                // The loading dialog is dismissed only here. The model calls onFinish once at
                // the end of every path.
                super.onFinish();
                LoadingDialog.dismiss();
            }
        });
    }

    // --------------------------------------------------------------
    // 请求OTP验证码
    // --------------------------------------------------------------

    public void requestOtp(Context context, String phoneNum, String countryCode, String deviceId, Fragment thisFragment, Activity parentActivity) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show(StringUtils.getString(R.string.phone_empty));
            return;
        }

        // Uses parentActivity, not context, for both the dialog and its text.
        LoadingDialog.show(parentActivity, parentActivity.getString(R.string.requesting_otp));
        getModel().getOtp(phoneNum, countryCode, deviceId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // parseLoginCode turns the reply into the code handed to PhoneVerifyFragment,
                // which is 0 when the reply is not a number.
                int loginCode = parseLoginCode(data);

                // The field is replaced with a listener that swaps thisFragment for a
                // PhoneVerifyFragment holding the number and the code. The swap runs before the
                // confirmation dialog is shown.
                listener = () -> FragmentUtils.replace(thisFragment, PhoneVerifyFragment.newInstance(phoneNum, loginCode));

                if (listener != null) {
                    listener.onSuccess();
                }
                showMessageDialog(parentActivity.getString(R.string.otp_sent), parentActivity);
            }

            @Override
            public void onError(String msgCode) {
                // 错误码-> 错误信息
                int errorCode = 0;
                // A message that is not a number leaves errorCode at 0, and the text is shown as-is.
                // For example, "-3" is looked up, while "Timeout" is shown raw.
                try {
                    errorCode = Integer.valueOf(msgCode);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (errorCode < 0) {
                    msgCode = ErrorMessages.getMessage(context, errorCode);
                }
                // A null message is not toasted. That happens with a null reply, which
                // Integer.valueOf rejects, leaving the code at 0, or with a lookup that returns
                // null.
                if (msgCode != null) {
                    ToastUtil.show(msgCode);
                }
            }

            @Override
            public void onFinish() {
                // Dismisses the loading dialog shown before the request, and this is the only
                // place it is closed on this path.
                super.onFinish();
                LoadingDialog.dismiss();
            }
        });
    }

    // --------------------------------------------------------------
    // 根据OTP登录  下一步
    // --------------------------------------------------------------

    public void loginWithOtp(String phone, String otp, String deviceId, String regId, String bundleId, String oldPhone, Activity activity) {
        // Unlike the other entry points, no field is checked before the dialog is shown and the
        // request is sent.
        LoadingDialog.show(activity, activity.getString(R.string.logging_in));
        getModel().loginByOtp(phone, otp, deviceId, regId, bundleId, oldPhone, new ResultCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp data) {
                // The phone number is passed as the token argument of saveLoginInfo.
                saveLoginInfo(data, phone);
            }

            @Override
            public void onError(String msgCode) {
                // 错误码-> 错误信息
                int errorCode = 0;
                // Uses the same code-to-message mapping as requestOtp, with the activity as
                // context.
                try {
                    errorCode = Integer.valueOf(msgCode);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (errorCode < 0) {
                    msgCode = ErrorMessages.getMessage(activity, errorCode);
                }
                // A non-numeric or non-negative reply is toasted as it was received.
                ToastUtil.show(msgCode);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDialog.dismiss();
            }
        });
    }

    // --------------------------------------------------------------
    // 重新获取OTP
    // --------------------------------------------------------------

    public void resendOtp(Context context, String phone, String deviceId, OtpSentListener otpSentListener, Activity parentActivity) {
        // The listener is stored in a field, so detachView can clear it before the reply arrives.
        listener = otpSentListener;
        LoadingDialog.show(parentActivity, parentActivity.getString(R.string.requesting_otp));
        getModel().resendOtp(phone, deviceId, new HttpCallback<String>() {

            @Override
            public void onSuccess(String data) {
                parseLoginCode(data);
                if (listener != null) {
                    listener.onSuccess();
                }
                // The resend reply shows its own text, otp_resent, in the same non-cancelable
                // dialog.
                showMessageDialog(parentActivity.getString(R.string.otp_resent), parentActivity);
            }

            @Override
            public void onError(String msgCode) {
                // 错误码-> 错误信息
                int errorCode = 0;
                try {
                    errorCode = Integer.valueOf(msgCode);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Uses the same mapping as requestOtp: negative codes are looked up with context,
                // and anything else is shown unless it is null.
                if (errorCode < 0) {
                    msgCode = ErrorMessages.getMessage(context, errorCode);
                }
                if (msgCode != null) {
                    ToastUtil.show(msgCode);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDialog.dismiss();
            }
        });
    }

    // 开始读秒
    public void startCountdown(CountdownListener countdownListener) {
        // Only one CountdownTimer is created per presenter, and later calls start the same
        // instance again.
        if (timer == null) {
            timer = new CountdownTimer();
        }
        timer.start((count, countdownTimer) -> tickCountdown(countdownListener, count, countdownTimer),
                true, 0L, 1000L);
    }

    private void tickCountdown(CountdownListener countdownListener, int count, CountdownTimer countdownTimer) {
        // The length is fixed at 60: a count of 0 reports 60 seconds left, 59 reports 1, and 60
        // stops the timer and calls onCountdownEnd.
        if (count < 60) {
            // A null listener still lets the timer run and stop, and only the callbacks are
            // skipped.
            if (countdownListener != null) {
                countdownListener.onCountdownTick(60 - count);
            }
        } else {
            countdownTimer.stop();
            if (countdownListener != null) {
                countdownListener.onCountdownEnd();
            }
        }
    }

    /**
     * The OTP answer's data: 1 when the login also needs the old phone number, else 0.
     */
    private static int parseLoginCode(String data) {
        // For example, "1" gives 1, while null or "abc" gives 0 instead of throwing.
        try {
            return Integer.parseInt(data);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public final void showMessageDialog(String message, Activity parentActivity) {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(parentActivity);
        builder.setMessage(message);
        // With cancelable off, the confirm button's listener is the way this code gives to close
        // the dialog.
        builder.setCancelable(false);
        builder.setStyle(1);
        builder.setOnConfirmListener((v, alertDialog) -> alertDialog.dismiss());
        builder.show();
    }

    // 保存登录信息,账号登录成功后，保存数据到数据
    public static void saveLoginInfo(UserCurrResp userCurrResp) {
        // Re-saves the token already in TokenStore, so only the user record changes before the
        // main screen opens.
        String token = TokenStore.getToken();
        saveLoginInfo(userCurrResp, token);
    }

    public static void saveLoginInfo(UserCurrResp userCurrResp, String token) {
        // 保存用户信息
        TokenStore.saveToken(token);
        // Both stores are written before openMain is called.
        UserSession.save(userCurrResp);

        // 进入主页
        Navigator.getInstance().openMain(Utils.getApp());
        // All activities are finished after openMain is called, through the library's
        // ActivityUtils.
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }
}

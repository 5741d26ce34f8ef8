/*
 * Drives phone binding for a BindPhoneView. Getting an SMS code takes three steps: a pre-send
 * check of the number, a captcha dialog, then the send, and each step starts only from the
 * previous step's success callback. Binding first fetches the current user so that its email can
 * go with the code, phone and password. A countdown timer held in a field reports the seconds left
 * to the view and is stopped when the view detaches. An error at any step is shown as a toast and
 * ends that flow.
 */
package app.bindphone;

import android.content.Context;
import android.text.TextUtils;

import com.nortanex.httpclient.model.response.BindPhoneResp;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.account.widget.dialog.CaptchaDialog;
import app.newsfeed.api.callback.HttpCallback;
import app.newsfeed.base.timer.CountdownTimer;
import app.common.ui.util.ToastUtil;

public class BindPhoneController extends BindPhonePresenter {
    public CountdownTimer timer;

    public BindPhoneController(BindPhoneView view) {
        // Always builds its own BindPhoneModelImpl, so callers cannot supply another model.
        super(new BindPhoneModelImpl(), view, false);
    }

    @Override
    public void detachView() {
        super.detachView();
        if (timer != null) {
            timer.stop();
        }
    }

    public void requestSmsCode(Context context, String phoneNumber) {
        // An empty or null number stops here with a toast before any request is sent.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show("手机号不能为空");
            return;
        }
        checkSmsBeforeSend(phoneNumber, context);
    }

    public final void checkSmsBeforeSend(String phoneNumber, Context context) {
        // The check and the later send both pass the same business type string "1".
        getModel().checkPhoneBeforeSend("1", phoneNumber, new HttpCallback<String>() {
            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(String msg) {
                showCaptchaDialog(context, phoneNumber);
            }
        });
    }

    public final void showCaptchaDialog(Context context, String phoneNumber) {
        CaptchaDialog dialog = new CaptchaDialog(context);
        // The ticket of the solved captcha goes with the send request.
        dialog.setOnConfirmListener(captcha -> onCaptchaEntered(phoneNumber, captcha));
        dialog.show();
    }

    private void onCaptchaEntered(String phoneNumber, String captcha) {
        sendSmsCode(captcha, phoneNumber);
    }

    public final void sendSmsCode(String captcha, String phoneNumber) {
        getModel().sendSms("1", phoneNumber, captcha, new HttpCallback<String>() {
            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(String msg) {
                getView().onSmsSent();
            }
        });
    }

    public void submitBind(String verifyCode, String phone, String password) {
        // The checks run in the order phone, code, password. The first empty one shows its toast
        // and returns, so no network call starts.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.show("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("密码不能为空");
            return;
        }
        getModel().getUserCurrent(new HttpCallback<UserCurrResp>() {
            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(UserCurrResp data) {
                // Only reached after the user fetch succeeds, and the fetched email is the only
                // field taken from it.
                getModel().bindPhone(verifyCode, phone, data.email, password, new HttpCallback<BindPhoneResp>() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccess(BindPhoneResp data) {
                        getView().onBindSuccess();
                    }
                });
            }
        });
    }

    public void startCountdown(int totalSeconds) {
        if (timer == null) {
            // The timer is created once and reused, so a later startCountdown calls start again on
            // the same instance.
            timer = new CountdownTimer();
        }
        timer.start((count, countdownTimer) -> tickCountdown(totalSeconds, count, countdownTimer),
                true, 0L, 1000L);
    }

    private void tickCountdown(int totalSeconds, int count, CountdownTimer countdownTimer) {
        // With totalSeconds 60, a count of 59 reports 1 second left, and a count of 60 stops the
        // timer and calls onCountdownEnd.
        if (count < totalSeconds) {
            getView().onCountdownTick(totalSeconds - count);
        } else {
            countdownTimer.stop();
            getView().onCountdownEnd();
        }
    }
}

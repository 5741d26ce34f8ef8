/*
 * Drives SMS verification for a phone number. It loads the account's current phone into the view,
 * sends a code after a pre-check and a captcha dialog, checks the entered code, and runs a
 * 60-second resend countdown. The SMS requests go through the SmsModel with the type string "5",
 * and their errors are shown as toasts. Sending runs sendCodeToPhone, checkPhoneBeforeSend, the
 * captcha dialog, sendSmsCode and then the countdown, and each step starts only from the previous
 * step's success callback. The timer is kept in a field so detachView can stop it.
 */
package app.account.module.feature.modify.sms;

import android.content.Context;
import android.text.TextUtils;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.account.widget.dialog.CaptchaDialog;
import app.newsfeed.base.timer.CountdownTimer;
import app.common.ui.util.ToastUtil;
import app.newsfeed.api.callback.HttpCallback;

public class NewPhonePresenter extends SmsPresenter {

    /**
     * Null until the first countdown, then reused; detachView checks for null before stopping it.
     */
    public CountdownTimer countdownTimer;

    public NewPhonePresenter(SmsView v) {
        super(new SmsModelImpl(), v, false);
    }

    public void submitNewPhone(String phone, String phoneCode) {
        // Both fields are checked before any request, so an empty phone or code shows a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtil.show("验证码不能为空");
            return;
        }

        getModel().requestSmsCheck("5", phone, phoneCode, new HttpCallback<String>() {
            @Override
            public void onError(String errMsg) {
                ToastUtil.show(errMsg);
            }

            @Override
            public void onSuccess(String msg) {
                // Only a successful check moves the flow on; the view decides what the next step
                // is.
                NewPhonePresenter.this.getView().goToNextStep();
            }

        });
    }

    public void loadCurrentPhone() {
        // The tip is shown before the request, so the view has text even if the current-phone
        // lookup never succeeds.
        getView().displayTip();

        BaseReq<UserCurrResp> httpReq = new UserCurrReq();
        httpReq.setCancelTag(this);
        httpReq.enqueue(new HttpCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp currResp) {
                // The phone is passed as received; the view handles empty values and masking.
                String phone = currResp.phone;
                NewPhonePresenter.this.getView().showCurrentPhone(phone);
            }
        });
    }

    public void sendCodeToPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("手机号不能为空");
        } else {
            // A non-empty phone first goes through the pre-check request, and the captcha dialog
            // opens only when that succeeds.
            checkPhoneBeforeSend(phone, context);
        }
    }

    public final void checkPhoneBeforeSend(String phone, Context context) {
        getModel().requestBeforeCheck("5", phone, new HttpCallback<String>() {
            @Override
            public void onError(String errMsg) {
                ToastUtil.show(errMsg);
            }

            @Override
            public void onSuccess(String msg) {
                showPhoneDialog(NewPhonePresenter.this, context, phone);
            }

        });
    }

    /**
     * This only reorders arguments: the dialog gives phone and captcha, while sendSmsCode takes
     * the captcha first.
     */
    private void sendSmsCodeTo(String phone, String captcha) {
        sendSmsCode(captcha, phone);
    }

    public final void sendSmsCode(String captcha, String phone) {
        getModel().requestSmsSend("5", phone, captcha, new HttpCallback<String>() {
            @Override
            public void onError(String errMsg) {
                ToastUtil.show(errMsg);
            }

            @Override
            public void onSuccess(String msg) {
                // A successful send starts a 60-second countdown that the view shows on its send
                // button.
                runCountdown(NewPhonePresenter.this, 60);
            }

        });
    }

    public static void showPhoneDialog(NewPhonePresenter presenter, Context context, String phone) {
        presenter.openPhoneDialog(context, phone);
    }

    public final void openPhoneDialog(Context context, String phone) {
        CaptchaDialog dialog = new CaptchaDialog(context);
        // The confirmed captcha is sent together with the phone captured when the dialog was
        // opened.
        dialog.setOnConfirmListener(captcha -> sendSmsCodeTo(phone, captcha));
        dialog.show();
    }

    public static void runCountdown(NewPhonePresenter presenter, int seconds) {
        presenter.startCountdownTimer(seconds);
    }

    /**
     * 开始倒计时，每秒刷新一次视图
     */
    public final void startCountdownTimer(int seconds) {
        if (countdownTimer == null) {
            // Lazy creation keeps one timer per presenter, so a later send calls start on the same
            // instance.
            countdownTimer = new CountdownTimer();
        }
        // The lambda captures seconds, so each tick can work out the remaining time from elapsed.
        countdownTimer.start((elapsed, timer) -> onCountdownTick(seconds, elapsed, timer),
                true,
                0L, 1000L);
    }

    private void onCountdownTick(int seconds, int elapsed, CountdownTimer timer) {
        // With seconds = 60, elapsed 0 shows 60 and elapsed 59 shows 1; when elapsed reaches 60
        // the timer stops and the button is reset instead of showing 0.
        if (elapsed < seconds) {
            getView().updateCountdown(seconds - elapsed);
        } else {
            timer.stop();
            getView().resetSendButton();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Stopping the timer here keeps ticks from reaching a detached view; the null check covers
        // a presenter whose countdown never started.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
    }
}

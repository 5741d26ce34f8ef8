/*
 * Callbacks the SMS presenter uses to show the tip and the current phone, to drive the resend
 * countdown and to advance the flow.
 */
package app.account.module.feature.modify.sms;

import app.lib.base.mvp.BaseView;

public interface SmsView extends BaseView {

    void displayTip();

    /**
     * 重置发送短信按钮
     */
    void resetSendButton();

    /**
     * 更新倒计时
     *
     * @param countdownNumber 当前倒计时数字
     */
    void updateCountdown(int countdownNumber);

    void showCurrentPhone(String phone);

    void goToNextStep();
}

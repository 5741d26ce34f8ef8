/*
 * Receives the controller's results: SMS sent, bind done, countdown ticks and end.
 */
package app.bindphone;

import app.lib.base.mvp.BaseView;

public interface BindPhoneView extends BaseView {
    void onBindSuccess();

    void onSmsSent();

    void onCountdownTick(int secondsLeft);

    void onCountdownEnd();
}

/*
 * Abstract contract for the SMS requests: sending a code with a captcha, pre-checking a phone, and
 * checking a received code. Each takes a type string and reports only through its HttpCallback.
 */
package app.account.module.feature.modify.sms;

import app.lib.base.mvp.BaseModel;
import app.newsfeed.api.callback.HttpCallback;

public abstract class SmsModel extends BaseModel {

    public SmsModel(boolean eventBus) {
        super(eventBus);
    }

    public abstract void requestSmsSend(String type, String phone, String captcha, HttpCallback<String> httpCallback);

    public abstract void requestBeforeCheck(String type, String phone, HttpCallback<String> httpCallback);

    /**
     * @param phoneCode 短信验证码
     */
    public abstract void requestSmsCheck(String type, String phone, String phoneCode, HttpCallback<String> httpCallback);
}

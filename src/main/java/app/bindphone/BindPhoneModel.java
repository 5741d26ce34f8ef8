/*
 * Declares the network calls behind phone binding: a pre-send check of the number, the SMS send
 * with a captcha, fetching the current user, and the bind itself. Each call reports back
 * asynchronously through an HttpCallback.
 */
package app.bindphone;

import com.nortanex.httpclient.model.response.BindPhoneResp;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.newsfeed.api.callback.HttpCallback;
import app.lib.base.mvp.BaseModel;

public abstract class BindPhoneModel extends BaseModel {
    /**
     * The eventBus flag goes straight to BaseModel, and BindPhoneModelImpl passes false.
     */
    public BindPhoneModel(boolean eventBus) {
        super(eventBus);
    }

    public abstract void bindPhone(String code,
                                   String phone,
                                   String email,
                                   String password,
                                   HttpCallback<BindPhoneResp> callback);

    public abstract void getUserCurrent(HttpCallback<UserCurrResp> callback);

    public abstract void sendSms(String bizType, String phoneNumber, String captcha, HttpCallback<String> callback);

    public abstract void checkPhoneBeforeSend(String bizType, String phoneNumber, HttpCallback<String> callback);
}

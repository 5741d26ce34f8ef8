/*
 * Implements the phone-binding calls by building one request object per call, tagging it with this
 * model instance through setCancelTag and enqueuing it with the caller's callback. Results go
 * straight to that callback, and nothing is transformed or stored here. Each request class takes
 * its arguments in the same order the abstract method declares them.
 */
package app.bindphone;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.BindPhoneReq;
import com.nortanex.httpclient.model.request.SmsBeforeCheckReq;
import com.nortanex.httpclient.model.request.SmsSendReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.BindPhoneResp;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.newsfeed.api.callback.HttpCallback;

public class BindPhoneModelImpl extends BindPhoneModel {
    public BindPhoneModelImpl() {
        // Passes false for eventBus, so BindPhoneController's own false does not decide what
        // this model gets.
        super(false);
    }

    @Override
    public void bindPhone(String code, String phone, String email, String password, HttpCallback<BindPhoneResp> callback) {
        BaseReq<BindPhoneResp> req = new BindPhoneReq(code, phone, email, password);
        // The tag is set before enqueue, so the request carries it from the moment it is queued.
        req.setCancelTag(this);
        req.enqueue(callback);
    }

    @Override
    public void sendSms(String bizType, String phoneNumber, String captcha, HttpCallback<String> callback) {
        BaseReq<String> req = new SmsSendReq(bizType, phoneNumber, captcha);
        req.setCancelTag(this);
        req.enqueue(callback);
    }

    @Override
    public void checkPhoneBeforeSend(String bizType, String phoneNumber, HttpCallback<String> callback) {
        BaseReq<String> req = new SmsBeforeCheckReq(bizType, phoneNumber);
        req.setCancelTag(this);
        req.enqueue(callback);
    }

    @Override
    public void getUserCurrent(HttpCallback<UserCurrResp> callback) {
        // UserCurrReq takes no arguments, so this call needs nothing from the caller but the
        // callback.
        BaseReq<UserCurrResp> req = new UserCurrReq();
        req.setCancelTag(this);
        req.enqueue(callback);
    }
}

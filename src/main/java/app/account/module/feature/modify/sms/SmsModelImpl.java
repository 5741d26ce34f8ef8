/*
 * Maps each SmsModel operation onto its own request class, passing the type, the phone and any
 * captcha or code in the same order.
 */
package app.account.module.feature.modify.sms;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.SmsBeforeCheckReq;
import com.nortanex.httpclient.model.request.SmsCheckReq;
import com.nortanex.httpclient.model.request.SmsSendReq;

import app.newsfeed.api.callback.HttpCallback;

/**
 * Each method builds one request, tags it with this model, then enqueues it with the caller's callback. Results
 * arrive only through that callback.
 */
public class SmsModelImpl extends SmsModel {

    public SmsModelImpl() {
        super(false);
    }

    @Override
    public void requestSmsSend(String type, String phone, String captcha, HttpCallback<String> httpCallback) {
        BaseReq<String> httpReq = new SmsSendReq(type, phone, captcha);
        // The cancel tag is this model, not the presenter, whereas the current-phone request in
        // NewPhonePresenter is tagged with the presenter.
        httpReq.setCancelTag(this);
        httpReq.enqueue(httpCallback);
    }

    @Override
    public void requestBeforeCheck(String type, String phone, HttpCallback<String> httpCallback) {
        BaseReq<String> httpReq = new SmsBeforeCheckReq(type, phone);
        httpReq.setCancelTag(this);
        httpReq.enqueue(httpCallback);
    }

    /**
     * @param phoneCode 短信验证码
     */
    @Override
    public void requestSmsCheck(String type, String phone, String phoneCode, HttpCallback<String> httpCallback) {
        BaseReq<String> httpReq = new SmsCheckReq(type, phone, phoneCode);
        httpReq.setCancelTag(this);
        httpReq.enqueue(httpCallback);
    }
}

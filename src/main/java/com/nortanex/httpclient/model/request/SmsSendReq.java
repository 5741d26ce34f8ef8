/*
 * Requests an SMS code: biztype, mobile and a captchaVerification value are sent to the SMS send
 * endpoint, and the reply is parsed as BaseResp<String>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 发送短信验证码
 */
public class SmsSendReq extends BaseReq<String> {

    private String biztype;
    private String mobile;
    /**
     * Sent unchanged under the key captchaVerification; its content comes from the caller and is
     * not read or checked here.
     */
    private String captchaVerification;

    /**
     * The first two arguments match those of SmsBeforeCheckReq in order and meaning of key.
     */
    public SmsSendReq(String biztype, String mobile, String captchaVerification) {
        this.biztype = biztype;
        this.mobile = mobile;
        this.captchaVerification = captchaVerification;
    }

    @Override
    public String getPath() {
        return "/mytio/sms/send.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("biztype", biztype);
        map.append("mobile", mobile);
        map.append("captchaVerification", captchaVerification);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

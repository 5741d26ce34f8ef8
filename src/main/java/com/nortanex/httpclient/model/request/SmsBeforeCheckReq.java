/*
 * Checks a mobile number before an SMS is sent: biztype and mobile go to the pre-check endpoint,
 * and the reply is parsed as BaseResp<String>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 发送短信前检查手机号（biztype：1 绑定手机，5 更换手机）
 */
public class SmsBeforeCheckReq extends BaseReq<String> {

    /**
     * Per the class note, "1" binds a phone and "5" changes it; SmsSendReq and SmsCheckReq send
     * the same biztype key.
     */
    private String biztype;
    private String mobile;

    public SmsBeforeCheckReq(String biztype, String mobile) {
        this.biztype = biztype;
        this.mobile = mobile;
    }

    @Override
    public String getPath() {
        return "/mytio/sms/beforeCheck.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("biztype", biztype);
        map.append("mobile", mobile);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

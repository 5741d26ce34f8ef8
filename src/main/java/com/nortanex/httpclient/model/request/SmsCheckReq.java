/*
 * Verifies an SMS code: biztype, mobile and the code that was entered are sent to the SMS check
 * endpoint, and the reply is parsed as BaseResp<String>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 校验短信验证码
 */
public class SmsCheckReq extends BaseReq<String> {

    private String biztype;
    private String mobile;
    private String code;

    /**
     * All three are Strings in the order biztype, mobile, code; the first two are the same leading
     * pair that SmsSendReq and SmsBeforeCheckReq take.
     */
    public SmsCheckReq(String biztype, String mobile, String code) {
        this.biztype = biztype;
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    public String getPath() {
        return "/mytio/sms/check.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("biztype", biztype);
        map.append("mobile", mobile);
        map.append("code", code);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

/*
 * Asks the server to resend a one-time code: phone and deviceId are sent to the OTP resend
 * endpoint, and the reply is parsed as BaseResp<String>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 重发OTP验证码
 */
public class ResendOTPReq extends BaseReq<String> {

    private String phone;
    private String deviceId;

    /**
     * The phone number comes first and the device id second, in the same order they are appended.
     */
    public ResendOTPReq(String phone, String deviceId) {
        this.phone = phone;
        this.deviceId = deviceId;
    }

    @Override
    public String getPath() {
        return "/mytio/extotp/resend.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("phone", phone);
        map.append("deviceId", deviceId);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

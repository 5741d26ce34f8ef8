/*
 * Logs in by validating an OTP for a phone number, sending device, registration and nickname
 * details with it. The result is decoded into LoginResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.LoginResp;

import java.lang.reflect.Type;

/**
 * 登录OTP验证码
 */
public class LoginOTPReq extends BaseReq<LoginResp> {

    private String phone;
    private String otp;
    private String deviceId;
    private String nick;
    private String regId;
    private String bundleId;

    /**
     * The parameter order is phone, otp, deviceId, regId, bundleId, nick, so nick comes last here
     * although it is the fourth field. Callers must match this order.
     */
    public LoginOTPReq(String phone, String otp, String deviceId, String regId, String bundleId, String nick) {
        this.phone = phone;
        this.otp = otp;
        this.deviceId = deviceId;
        this.nick = nick;
        this.regId = regId;
        this.bundleId = bundleId;
    }

    @Override
    public String getPath() {
        return "/mytio/extotp/validate.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // Six keys are sent, each named exactly after its field, and each is appended without a
        // null check.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("phone", phone);
        map.append("deviceId", deviceId);
        map.append("otp", otp);
        map.append("nick", nick);
        map.append("regId", regId);
        map.append("bundleId", bundleId);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<LoginResp>>() {
        }.getType();
    }
}

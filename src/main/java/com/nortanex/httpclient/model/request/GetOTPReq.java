/*
 * Request asking the server to issue an OTP for a phone number, country and device. The response
 * data is a plain string.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 获取OTP验证码
 */
public class GetOTPReq extends BaseReq<String> {

    private String phone;
    private String deviceId;
    private String countryCode;

    /**
     * The argument order is phone, country code, device id, which differs from the field order;
     * swapping the last two would send the wrong values.
     */
    public GetOTPReq(String phone, String countryCode, String deviceId) {
        this.phone = phone;
        this.deviceId = deviceId;
        this.countryCode = countryCode;
    }

    @Override
    public String getPath() {
        return "/mytio/extotp/request.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("phone", phone);
        map.append("deviceId", deviceId);
        // countryCode is sent under the key "country", not under its field name.
        map.append("country", countryCode);
        return map;
    }

    @Override
    public Type getResponseType() {
        // The data part of the response is read as a String.
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

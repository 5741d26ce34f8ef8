/*
 * Binds a phone number to the account by sending a verification code, phone, email and password,
 * and expects a BindPhoneResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.BindPhoneResp;

import java.lang.reflect.Type;

/**
 * 绑定手机号
 */
public class BindPhoneReq extends BaseReq<BindPhoneResp> {

    /**
     * Verification code. It shares the name code with BaseResp's status field but is a separate
     * request value.
     */
    private String code;
    private String phone;
    private String email;
    /**
     * Password as passed in, copied into the parameter map unchanged.
     */
    private String pwd;

    public BindPhoneReq(String code, String phone, String email, String pwd) {
        this.code = code;
        this.phone = phone;
        this.email = email;
        this.pwd = pwd;
    }

    @Override
    public String getPath() {
        return "/mytio/user/bindPhone.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // Four entries in a fixed order: code, phone, email, pwd.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("code", code);
        map.append("phone", phone);
        map.append("email", email);
        map.append("pwd", pwd);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<BindPhoneResp>>() {
        }.getType();
    }
}

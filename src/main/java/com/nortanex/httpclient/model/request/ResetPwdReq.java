/*
 * Sets a new password: the login name, the verification code and the new password are sent as
 * loginname, code and pwd, and the reply is parsed as BaseResp<Void>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 重置密码：找回密码时服务器发给账号的验证码 + 新密码
 */
public class ResetPwdReq extends BaseReq<Void> {

    private String loginname;
    private String code;
    private String pwd;

    /**
     * The order is loginname, code, pwd; code and pwd are both Strings, so swapping them still
     * compiles.
     */
    public ResetPwdReq(String loginname, String code, String pwd) {
        this.loginname = loginname;
        this.code = code;
        this.pwd = pwd;
    }

    @Override
    public String getPath() {
        return "/mytio/user/resetPwd.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("loginname", loginname);
        map.append("code", code);
        map.append("pwd", pwd);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}

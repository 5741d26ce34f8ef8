/*
 * Login request: carries a login name and password, sends them as the loginname and pwd
 * parameters, and asks for the reply to be parsed as BaseResp<LoginResp>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.LoginResp;

import java.lang.reflect.Type;

/**
 * 账号密码登录
 */
public class LoginReq extends BaseReq<LoginResp> {

    private String loginname;
    private String pwd;

    public LoginReq(String loginname, String pwd) {
        this.loginname = loginname;
        this.pwd = pwd;
    }

    /**
     * Takes the password first, then swaps the two into the constructor's loginname, pwd order, so
     * callers must mind which argument comes first.
     */
    public static LoginReq create(String pwd, String loginname) {
        return new LoginReq(loginname, pwd);
    }

    @Override
    public String getPath() {
        return "/mytio/login.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("loginname", loginname);
        map.append("pwd", pwd);
        return map;
    }

    /**
     * The TypeToken argument must stay equal to the BaseReq type argument, or the reply is parsed
     * into a type the caller does not expect.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<LoginResp>>() {
        }.getType();
    }
}

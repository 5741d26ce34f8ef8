/*
 * Registers an account: the login name, nickname and password are sent as loginname, nick and pwd
 * to the register endpoint, and the reply is parsed as BaseResp<RegisterResp>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.RegisterResp;

import java.lang.reflect.Type;

/**
 * 注册
 */
public class RegisterReq extends BaseReq<RegisterResp> {

    private String loginname;
    private String nick;
    private String pwd;

    /**
     * The order is loginname, nick, pwd; compare LoginReq.create, which takes the password first.
     */
    public RegisterReq(String loginname, String nick, String pwd) {
        this.loginname = loginname;
        this.nick = nick;
        this.pwd = pwd;
    }

    @Override
    public String getPath() {
        return "/mytio/register.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // The password goes into the map as given; nothing in this class hashes or masks it.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("loginname", loginname);
        map.append("nick", nick);
        map.append("pwd", pwd);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<RegisterResp>>() {
        }.getType();
    }
}

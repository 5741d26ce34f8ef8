/*
 * Starts password recovery by sending only loginname to the retrieve endpoint; the reply is parsed
 * as BaseResp<Void>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 找回密码
 */
public class RetrievePwdReq extends BaseReq<Void> {

    private String loginname;

    /**
     * The follow-up ResetPwdReq needs this same login name plus the code the server sends to the
     * account.
     */
    public RetrievePwdReq(String loginname) {
        this.loginname = loginname;
    }

    @Override
    public String getPath() {
        return "/mytio/user/retrievePwd.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("loginname", loginname);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}

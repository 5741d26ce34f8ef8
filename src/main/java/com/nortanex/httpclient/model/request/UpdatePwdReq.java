/*
 * Changes the password: the old and new passwords, plus a phone and an email, are sent as oldpwd,
 * newpwd, phone and email to the password update endpoint, with a BaseResp<Void> reply.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 修改密码
 */
public class UpdatePwdReq extends BaseReq<Void> {

    private String oldpwd;
    private String newpwd;
    private String phone;
    private String email;

    /**
     * All four are plain Strings in the order oldpwd, newpwd, phone, email, so the compiler will
     * not catch a swap.
     */
    public UpdatePwdReq(String oldpwd, String newpwd, String phone, String email) {
        this.oldpwd = oldpwd;
        this.newpwd = newpwd;
        this.phone = phone;
        this.email = email;
    }

    @Override
    public String getPath() {
        return "/mytio/user/updatePwd.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("oldpwd", oldpwd);
        map.append("newpwd", newpwd);
        map.append("phone", phone);
        map.append("email", email);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}

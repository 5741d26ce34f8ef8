/*
 * Request that checks a payment password against the server. It sends only a hashed form of the
 * password and expects an untyped response body.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import app.newsfeed.api.util.HashUtil;

import java.lang.reflect.Type;

/**
 * 检查支付密码
 */
public class CheckPayPwdReq extends BaseReq<Object> {

    private final String paypwd;

    public CheckPayPwdReq(String paypwd, String key) {
        // The hash is taken once here, so the plain password is not kept. The key is wrapped in
        // "${" and "}" and put before the password; for example, key "k" and password "1234" hash
        // the string "${k}1234".
        this.paypwd = HashUtil.hash("${" + key + "}" + paypwd);
    }

    @Override
    public String getPath() {
        return "/mytio/user/checkpaypwd.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("paypwd", paypwd);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>() {
        }.getType();
    }

}

/*
 * Deletes the current account by calling the unregister endpoint with no parameters and reading
 * the reply as BaseResp<Void>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 注销当前账号
 */
public class UnregisterReq extends BaseReq<Void> {

    @Override
    public String getPath() {
        return "/mytio/user/unregister.tio_x";
    }

    /**
     * Returns an empty parameter map; the class holds no state, so every instance sends the same
     * request.
     */
    @Override
    public TioMap<String, String> getParams() {
        return TioMap.newParamMap();
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}

/*
 * Fetches base configuration into a ConfigResp; the class has no fields and defines only its path
 * and reply type.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.ConfigResp;

import java.lang.reflect.Type;

/**
 * 获取--基础配置
 */
public class ConfigReq extends BaseReq<ConfigResp> {

    @Override
    public String getPath() {
        return "/mytio/config/base.tio_x";
    }

    @Override
    public Type getResponseType() {
        // The full generic reply type is kept through an anonymous TypeToken.
        return new TypeToken<BaseResp<ConfigResp>>() {
        }.getType();
    }
}

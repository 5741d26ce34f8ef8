/*
 * Parameterless request for the portal list, whose body is decoded into PortalsListResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.PortalsListResp;

import java.lang.reflect.Type;

/**
 * 获取--门户列表
 */
public class GetListPortalsReq extends BaseReq<PortalsListResp> {

    @Override
    public String getPath() {
        return "/mytio/extotp/portals.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // A new empty map, identical to the inherited default, so no form fields are sent.
        return TioMap.newParamMap();
    }

    @Override
    public Type getResponseType() {
        // Capturing the type through an anonymous TypeToken keeps the PortalsListResp argument,
        // which erasure would otherwise drop.
        return new TypeToken<BaseResp<PortalsListResp>>() {
        }.getType();
    }
}

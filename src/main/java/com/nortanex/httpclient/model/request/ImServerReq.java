/*
 * Fetches the IM server address into an ImServerResp; the class defines only its path and reply
 * type.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.ImServerResp;

import java.lang.reflect.Type;

/**
 * 获取--IM服务器地址
 */
public class ImServerReq extends BaseReq<ImServerResp> {

    @Override
    public String getPath() {
        return "/mytio/im/server.tio_x";
    }

    @Override
    public Type getResponseType() {
        // The generic type is preserved by the anonymous TypeToken subclass.
        return new TypeToken<BaseResp<ImServerResp>>() {
        }.getType();
    }
}

/*
 * Updates the user's personal signature by sending one sign parameter to the signature endpoint
 * and parsing a BaseResp<Void> reply.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 修改--个性签名
 */
public class UpdateSignReq extends BaseReq<Void> {

    private String sign;

    /**
     * Stored as given; this class applies no length limit or filtering.
     */
    public UpdateSignReq(String sign) {
        this.sign = sign;
    }

    @Override
    public String getPath() {
        return "/mytio/user/updateSign.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("sign", sign);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}

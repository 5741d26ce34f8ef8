/*
 * Ignores a friend request by its applyid; the reply payload is an untyped Object.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 忽略好友申请
 */
public class IgnoreApplyReq extends BaseReq<Object> {

    /**
     * Id of the friend request, the only parameter sent.
     */
    private String applyid;

    public IgnoreApplyReq(String applyid) {
        this.applyid = applyid;
    }

    @Override
    public String getPath() {
        return "/mytio/friend/ignoreApply.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("applyid", applyid);
        return map;
    }

    @Override
    public Type getResponseType() {
        // BaseResp<Object> leaves the data field as whatever generic value Gson produces.
        return new TypeToken<BaseResp<Object>>() {
        }.getType();
    }
}

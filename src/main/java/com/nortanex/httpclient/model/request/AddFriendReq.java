/*
 * Request to add user touid as a friend directly, answered with an AddFriendResp payload.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.AddFriendResp;

import java.lang.reflect.Type;

/**
 * 添加好友（对方不需验证时直接成为好友）
 */
public class AddFriendReq extends BaseReq<AddFriendResp> {

    /**
     * Target user id, sent unchanged as the only touid parameter.
     */
    private String touid;

    public AddFriendReq(String touid) {
        this.touid = touid;
    }

    @Override
    public String getPath() {
        return "/mytio/friend/add.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // A new map is built on each call, so parameter state is never shared between sends.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("touid", touid);
        return map;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would otherwise
        // drop.
        return new TypeToken<BaseResp<AddFriendResp>>() {
        }.getType();
    }
}

/*
 * Sends a friend request with a greeting to touid and expects a FriendApplyResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.FriendApplyResp;

import java.lang.reflect.Type;

/**
 * 发送好友申请
 */
public class FriendApplyReq extends BaseReq<FriendApplyResp> {

    private String touid;
    /**
     * Greeting text, passed through with no trimming or length check.
     */
    private String greet;

    public FriendApplyReq(String touid, String greet) {
        this.touid = touid;
        this.greet = greet;
    }

    @Override
    public String getPath() {
        return "/mytio/friend/apply.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // touid first and greet second, in a map created on each call.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("touid", touid);
        map.append("greet", greet);
        return map;
    }

    @Override
    public Type getResponseType() {
        // The reply is parsed as BaseResp<FriendApplyResp> through the captured TypeToken type.
        return new TypeToken<BaseResp<FriendApplyResp>>() {
        }.getType();
    }
}

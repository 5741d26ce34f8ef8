/*
 * Removes the friend touid; the reply data is read as a String.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 删除好友
 */
public class DelFriendReq extends BaseReq<String> {

    /**
     * Id of the friend to remove, the only parameter this request sends.
     */
    private String touid;

    public DelFriendReq(String touid) {
        this.touid = touid;
    }

    @Override
    public String getPath() {
        return "/mytio/friend/delFriend.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("touid", touid);
        return map;
    }

    @Override
    public Type getResponseType() {
        // The type argument String is captured by the TypeToken subclass, so it survives erasure.
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

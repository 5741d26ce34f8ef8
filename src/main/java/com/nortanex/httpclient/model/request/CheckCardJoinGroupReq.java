/*
 * Asks whether a user can join group groupid through a card shared by sharefromuid. The Integer
 * reply is the join mode.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 检查能否通过群名片入群（1 可直接进群，2 需对方邀请）
 */
public class CheckCardJoinGroupReq extends BaseReq<Integer> {

    private String groupid;
    /**
     * Id of the user who shared the group card.
     */
    private String sharefromuid;

    public CheckCardJoinGroupReq(String groupid, String sharefromuid) {
        this.groupid = groupid;
        this.sharefromuid = sharefromuid;
    }

    @Override
    public String getPath() {
        return "/mytio/group/checkCardJoin.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("groupid", groupid);
        map.append("sharefromuid", sharefromuid);
        return map;
    }

    @Override
    public Type getResponseType() {
        // The payload is an Integer: check it for null before unboxing, since a missing data field
        // parses to null.
        return new TypeToken<BaseResp<Integer>>() {
        }.getType();
    }
}

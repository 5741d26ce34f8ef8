/*
 * Removes user uid from group groupid; the reply data is a String.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 退出群组
 */
public class LeaveGroupReq extends BaseReq<String> {

    private String uid;
    private String groupid;

    /**
     * The arguments go uid then groupid, the reverse of KickGroupReq; swapping them still compiles
     * because both are strings.
     */
    public LeaveGroupReq(String uid, String groupid) {
        this.uid = uid;
        this.groupid = groupid;
    }

    @Override
    public String getPath() {
        return "/mytio/group/leave.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        // The parameters keep the constructor's uid-then-groupid order.
        map.append("uid", uid);
        map.append("groupid", groupid);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

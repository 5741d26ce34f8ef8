/*
 * Dissolves a group by sending both a user id and the group id, and reads a DelGroupResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.DelGroupResp;

import java.lang.reflect.Type;

/**
 * 解散群组
 */
public class DelGroupReq extends BaseReq<DelGroupResp> {

    /**
     * User id sent with the group id; the constructor takes uid before groupid.
     */
    private String uid;
    private String groupid;

    public DelGroupReq(String uid, String groupid) {
        this.uid = uid;
        this.groupid = groupid;
    }

    @Override
    public String getPath() {
        return "/mytio/group/del.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // The map order is uid then groupid, the reverse of ForbiddenFlagReq and GroupInfoReq.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("uid", uid);
        map.append("groupid", groupid);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<DelGroupResp>>() {
        }.getType();
    }
}

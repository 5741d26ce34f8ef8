/*
 * Lists the muted members of group groupid, passing nextid and count through as strings, and reads
 * a ForbiddenUserListResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.ForbiddenUserListResp;

import java.lang.reflect.Type;

/**
 * 获取--禁言成员列表
 */
public class ForbiddenUserListReq extends BaseReq<ForbiddenUserListResp> {

    private String groupid;
    private String nextid;
    /**
     * count is held as a string, so any numeric validation is left to the caller.
     */
    private String count;

    public ForbiddenUserListReq(String groupid, String nextid, String count) {
        this.groupid = groupid;
        this.nextid = nextid;
        this.count = count;
    }

    @Override
    public String getPath() {
        return "/mytio/group/forbiddenUserList.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // groupid, nextid and count are appended in that order, into a new map on each call.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("groupid", groupid);
        map.append("nextid", nextid);
        map.append("count", count);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<ForbiddenUserListResp>>() {
        }.getType();
    }
}

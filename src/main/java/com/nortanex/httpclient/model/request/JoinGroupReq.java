/*
 * Joins a group through a shared group card, sending the member ids, the group id and the sharer's
 * id; the reply data is a String.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 通过群名片入群
 */
public class JoinGroupReq extends BaseReq<String> {

    /**
     * Ids to add, as one string; the constructor takes them before groupid.
     */
    private String uids;
    private String groupid;
    private String sharefromuid;

    public JoinGroupReq(String uids, String groupid, String sharefromuid) {
        this.uids = uids;
        this.groupid = groupid;
        this.sharefromuid = sharefromuid;
    }

    @Override
    public String getPath() {
        return "/mytio/group/join.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // uids, groupid and sharefromuid in constructor order, each time in a new map.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("uids", uids);
        map.append("groupid", groupid);
        map.append("sharefromuid", sharefromuid);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

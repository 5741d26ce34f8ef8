/*
 * Removes member uid from group groupid; the reply data is a String.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 移出群成员
 */
public class KickGroupReq extends BaseReq<String> {

    private String groupid;
    /**
     * The member to remove; only this id and the group id are sent.
     */
    private String uid;

    public KickGroupReq(String groupid, String uid) {
        this.groupid = groupid;
        this.uid = uid;
    }

    @Override
    public String getPath() {
        return "/mytio/group/kick.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // groupid is appended before uid, matching the constructor order.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("groupid", groupid);
        map.append("uid", uid);
        return map;
    }

    @Override
    public Type getResponseType() {
        // The captured type BaseResp<String> is what the parser receives.
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

/*
 * Changes a member's role in a group; the reply payload is typed only as Object.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 设置群身份（grouprole：3 管理员，2 成员）
 */
public class GroupManagerReq extends BaseReq<Object> {

    private String groupid;
    private String uid;
    /**
     * Role value as a string, sent unchecked.
     */
    private String grouprole;

    public GroupManagerReq(String groupid, String uid, String grouprole) {
        this.groupid = groupid;
        this.uid = uid;
        this.grouprole = grouprole;
    }

    @Override
    public String getPath() {
        return "/mytio/group/manager.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // groupid, uid and grouprole, in that insertion order.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("groupid", groupid);
        map.append("uid", uid);
        map.append("grouprole", grouprole);
        return map;
    }

    @Override
    public Type getResponseType() {
        // With an Object payload, Gson turns a JSON object in data into a generic map type, not a
        // model class.
        return new TypeToken<BaseResp<Object>>() {
        }.getType();
    }
}

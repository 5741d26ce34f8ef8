/*
 * Fetches the allowed operations on member uid of group groupid as a ForbiddenFlagResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.ForbiddenFlagResp;

import java.lang.reflect.Type;

/**
 * 获取--对群成员的操作权限
 */
public class ForbiddenFlagReq extends BaseReq<ForbiddenFlagResp> {

    private String groupid;
    /**
     * The member whose permissions are queried.
     */
    private String uid;

    public ForbiddenFlagReq(String groupid, String uid) {
        this.groupid = groupid;
        this.uid = uid;
    }

    @Override
    public String getPath() {
        return "/mytio/group/forbiddenFlag.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // Built fresh on each call, with groupid first and then uid.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("groupid", groupid);
        map.append("uid", uid);
        return map;
    }

    @Override
    public Type getResponseType() {
        // BaseResp<ForbiddenFlagResp> is captured with an anonymous TypeToken.
        return new TypeToken<BaseResp<ForbiddenFlagResp>>() {
        }.getType();
    }
}

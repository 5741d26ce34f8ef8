/*
 * Lists the members of a group, sending uid, groupid and searchkey, and reads a GroupUserListResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import java.lang.reflect.Type;

/**
 * 获取--群成员列表
 */
public class GroupUserListReq extends BaseReq<GroupUserListResp> {

    private String uid;
    private String groupid;
    /**
     * Search text, stored under its key even when null.
     */
    private String searchkey;

    public GroupUserListReq(String uid, String groupid, String searchkey) {
        this.uid = uid;
        this.groupid = groupid;
        this.searchkey = searchkey;
    }

    @Override
    public String getPath() {
        return "/mytio/group/userList.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // uid comes before groupid here, as in DelGroupReq and LeaveGroupReq.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("uid", uid);
        map.append("groupid", groupid);
        map.append("searchkey", searchkey);
        return map;
    }

    @Override
    public Type getResponseType() {
        // The payload is typed as GroupUserListResp through the TypeToken subclass.
        return new TypeToken<BaseResp<GroupUserListResp>>() {
        }.getType();
    }
}

/*
 * Searches the members of one group for an @ mention, sending the group id and a search key and
 * reading an AtGroupUserListResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.AtGroupUserListResp;

import java.lang.reflect.Type;

/**
 * 群成员搜索（@）
 */
public class AtGroupUserListReq extends BaseReq<AtGroupUserListResp> {

    private String groupid;
    private String searchkey;

    public AtGroupUserListReq(String groupid, String searchkey) {
        this.groupid = groupid;
        this.searchkey = searchkey;
    }

    @Override
    public String getPath() {
        return "/mytio/group/atUserList.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // Parameters go in groupid then searchkey order, which the insertion-ordered map keeps; a
        // null value is still stored under its key.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("groupid", groupid);
        map.append("searchkey", searchkey);
        return map;
    }

    @Override
    public Type getResponseType() {
        // The reply is parsed as BaseResp<AtGroupUserListResp>.
        return new TypeToken<BaseResp<AtGroupUserListResp>>() {
        }.getType();
    }
}

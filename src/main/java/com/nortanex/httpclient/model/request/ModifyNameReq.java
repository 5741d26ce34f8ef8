/*
 * Renames a group: groupid and name are sent to the group rename endpoint, and the reply is read
 * as BaseResp<String>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 修改--群名称
 */
public class ModifyNameReq extends BaseReq<String> {

    private String groupid;
    private String name;

    public ModifyNameReq(String groupid, String name) {
        this.groupid = groupid;
        this.name = name;
    }

    @Override
    public String getPath() {
        return "/mytio/group/modifyName.tio_x";
    }

    /**
     * Each call builds its map from the current field values; the fields are set only in the
     * constructor, so every call yields the same entries.
     */
    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("groupid", groupid);
        map.append("name", name);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

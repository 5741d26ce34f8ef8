/*
 * Creates a group from a name and a string of member ids; the reply data is a String.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 创建群（返回群 id）
 */
public class CreateGroupReq extends BaseReq<String> {

    private String name;
    /**
     * Member ids as one string; any joining format is up to the caller, not this class.
     */
    private String uids;

    public CreateGroupReq(String name, String uids) {
        this.name = name;
        this.uids = uids;
    }

    @Override
    public String getPath() {
        return "/mytio/group/create.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // name goes in before uids, and both are stored even when null.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("name", name);
        map.append("uids", uids);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

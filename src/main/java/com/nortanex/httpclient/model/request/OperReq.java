/*
 * Sends a single groupid parameter to the group operation endpoint and parses the reply as
 * BaseResp<String>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 群操作
 */
public class OperReq extends BaseReq<String> {

    private String groupid;

    public OperReq(String groupid) {
        this.groupid = groupid;
    }

    /**
     * Static shortcut for the constructor; for example, OperReq.of("10") yields a request whose
     * only parameter is groupid=10.
     */
    public static OperReq of(String groupid) {
        return new OperReq(groupid);
    }

    @Override
    public String getPath() {
        return "/mytio/group/oper.tio_x";
    }

    /**
     * The map holds exactly one entry; no operation code is sent from this class.
     */
    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("groupid", groupid);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

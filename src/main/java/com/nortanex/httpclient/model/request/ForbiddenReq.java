/*
 * Mutes or unmutes group members. mode, duration, groupid, uid and oper are all sent as strings,
 * and the reply is a ForbiddenResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.ForbiddenResp;

import java.lang.reflect.Type;

/**
 * 禁言（mode：1 定时，3 永久，4 全群；oper：1 禁言，2 解除）
 */
public class ForbiddenReq extends BaseReq<ForbiddenResp> {

    private String mode;
    /**
     * Mute length as a string; this class neither parses nor checks it, and appends it whatever
     * the mode.
     */
    private String duration;
    private String groupid;
    private String uid;
    /**
     * Operation code, kept as a string like every other field.
     */
    private String oper;

    public ForbiddenReq(String mode, String duration, String groupid, String uid, String oper) {
        this.mode = mode;
        this.duration = duration;
        this.groupid = groupid;
        this.uid = uid;
        this.oper = oper;
    }

    @Override
    public String getPath() {
        return "/mytio/group/forbidden.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // Five entries in constructor order; a null value keeps its key in the map.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("mode", mode);
        map.append("duration", duration);
        map.append("groupid", groupid);
        map.append("uid", uid);
        map.append("oper", oper);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<ForbiddenResp>>() {
        }.getType();
    }
}

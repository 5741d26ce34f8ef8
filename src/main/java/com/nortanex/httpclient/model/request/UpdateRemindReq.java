/*
 * Switches message reminders on or off by sending one flag to the remind update endpoint and
 * parsing a BaseResp<Void> reply.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 修改--消息提醒（1 开，2 关）
 */
public class UpdateRemindReq extends BaseReq<Void> {

    private String flag;

    public UpdateRemindReq(String flag) {
        this.flag = flag;
    }

    @Override
    public String getPath() {
        return "/mytio/user/updateRemind.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        // The key sent is msgremindflag, not the field name flag.
        map.append("msgremindflag", flag);
        return map;
    }

    /**
     * Exposes the flag the request was built with, for example "1" for on.
     */
    public String getFlag() {
        return flag;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}

/*
 * Request for the pinned messages of one chat, identified by bizid and chatmode and decoded into
 * WxPinnedMsgResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.WxPinnedMsgResp;

import java.lang.reflect.Type;

/**
 * 获取置顶消息
 */
public class GetPinReq extends BaseReq<WxPinnedMsgResp> {

    private String bizid;
    private String chatmode;

    /**
     * Both values are stored as given, with no null check, and become the request's only two
     * parameters.
     */
    public GetPinReq(String bizid, String chatmode) {
        this.bizid = bizid;
        this.chatmode = chatmode;
    }

    @Override
    public String getPath() {
        return "/mytio/chat/pinnedMsgs";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("bizid", bizid);
        map.append("chatmode", chatmode);
        return map;
    }

    @Override
    public Type getResponseType() {
        // Gson decodes the data field as WxPinnedMsgResp through this captured generic type.
        return new TypeToken<BaseResp<WxPinnedMsgResp>>() {
        }.getType();
    }
}

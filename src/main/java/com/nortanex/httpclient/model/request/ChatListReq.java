/*
 * Loads the recent conversation list; only the path and the ChatListResp reply type are defined
 * here.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.ChatListResp;

import java.lang.reflect.Type;

/**
 * 获取--最近会话列表
 */
public class ChatListReq extends BaseReq<ChatListResp> {

    @Override
    public String getPath() {
        return "/mytio/chat/list.tio_x";
    }

    @Override
    public Type getResponseType() {
        // The TypeToken subclass preserves BaseResp<ChatListResp> for the parser despite erasure.
        return new TypeToken<BaseResp<ChatListResp>>() {
        }.getType();
    }
}

/*
 * Request for the chat duration of either a one-to-one chat or a group, decoded into
 * DurationChatResp. The forUser and forGroup factories fill one target and leave the other null,
 * while the public constructor lets a caller set both.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.DurationChatResp;

import java.lang.reflect.Type;

/**
 * 获取聊天持续时间
 */
public class GetDurationChatReq extends BaseReq<DurationChatResp> {

    private String touid;
    private String groupid;
    private String chatmode;

    public GetDurationChatReq(String touid, String groupid, String chatmode) {
        this.touid = touid;
        this.groupid = groupid;
        this.chatmode = chatmode;
    }

    public static GetDurationChatReq forGroup(String groupId, String chatmode) {
        // touid is left null here. forUser is the mirror case, with groupid null.
        return new GetDurationChatReq(null, groupId, chatmode);
    }

    public static GetDurationChatReq forUser(String toUid, String chatmode) {
        return new GetDurationChatReq(toUid, null, chatmode);
    }

    @Override
    public String getPath() {
        return "/mytio/chat/getDuration.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        // All three keys are appended unconditionally, so the null field left by forUser or
        // forGroup is still passed to append.
        map.append("touid", touid);
        map.append("groupid", groupid);
        map.append("chatmode", chatmode);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<DurationChatResp>>() {
        }.getType();
    }
}

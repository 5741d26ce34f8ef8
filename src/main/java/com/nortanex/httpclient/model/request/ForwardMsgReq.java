/*
 * Forwards messages from one conversation to a friend or a group. All four ids go into every
 * request, and the reply data is a String.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 转发聊天消息：会话 chatlinkid 里的消息 mids 发给好友 uid 或群 groupid
 */
public class ForwardMsgReq extends BaseReq<String> {

    private String chatlinkid;
    /**
     * Message ids packed into one string by the caller.
     */
    private String mids;
    private String uid;
    private String groupid;

    public ForwardMsgReq(String chatlinkid, String mids, String uid, String groupid) {
        this.chatlinkid = chatlinkid;
        this.mids = mids;
        this.uid = uid;
        this.groupid = groupid;
    }

    @Override
    public String getPath() {
        return "/mytio/chat/forwardMsg.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("chatlinkid", chatlinkid);
        map.append("mids", mids);
        // Both targets are appended even when only one is set, so the unused one is stored as
        // null.
        map.append("uid", uid);
        map.append("groupid", groupid);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

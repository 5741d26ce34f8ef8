/*
 * Changes the caller's nickname within a group: the group id and new nick go to the group nick
 * endpoint as the groupid and nick parameters, and the reply is parsed as BaseResp<String>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 修改--我在群里的昵称
 */
public class ModifyGroupNickReq extends BaseReq<String> {

    private String groupid;
    private String nick;

    /**
     * Both values are stored as given; no check for null or empty text is made here.
     */
    public ModifyGroupNickReq(String groupid, String nick) {
        this.groupid = groupid;
        this.nick = nick;
    }

    @Override
    public String getPath() {
        return "/mytio/group/modifyGroupNick.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("groupid", groupid);
        map.append("nick", nick);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

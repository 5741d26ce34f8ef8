/*
 * Changes the user's nickname by sending a single nick parameter to the nick update endpoint; the
 * reply is parsed as BaseResp<Void>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 修改--昵称
 */
public class UpdateNickReq extends BaseReq<Void> {

    private String nick;

    /**
     * Stored as given; nothing checks its length or emptiness before it is appended.
     */
    public UpdateNickReq(String nick) {
        this.nick = nick;
    }

    @Override
    public String getPath() {
        return "/mytio/user/updateNick.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("nick", nick);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}

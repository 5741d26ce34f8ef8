/*
 * Fetches the contact list: the mode and search key given to the constructor become the mode and
 * searchkey parameters, and the reply is read as BaseResp<MailListResp>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.MailListResp;

import java.lang.reflect.Type;

/**
 * 获取--通讯录（mode：1 好友，2 群组）
 */
public class MailListReq extends BaseReq<MailListResp> {

    /**
     * Kept as a String and appended unchanged, so the caller supplies the code text itself, such
     * as "1" or "2".
     */
    private String mode;
    private String searchkey;

    public MailListReq(String mode, String searchkey) {
        this.mode = mode;
        this.searchkey = searchkey;
    }

    @Override
    public String getPath() {
        return "/mytio/friend/mailList.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // Keys are appended in a fixed order, mode first and searchkey second.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("mode", mode);
        map.append("searchkey", searchkey);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<MailListResp>>() {
        }.getType();
    }
}

/*
 * Syncs the address book: one comma-separated phones string goes to the contact sync endpoint, and
 * the reply is parsed loosely as BaseResp<Object>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 同步通讯录（手机号，逗号分隔）
 */
public class SynContactReq extends BaseReq<Object> {

    /**
     * A single String rather than a list, so the caller must join the numbers with commas before
     * passing them in.
     */
    private String phones;

    public SynContactReq(String phones) {
        this.phones = phones;
    }

    @Override
    public String getPath() {
        return "/mytio/friend/syncContact.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("phones", phones);
        return map;
    }

    /**
     * With Object as the argument, Gson picks the data's shape from the JSON itself, for example a
     * map, list, string or number.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Object>>() {
        }.getType();
    }
}

/*
 * Asks for the count of pending friend requests; the class defines only the path and an
 * Integer-typed reply.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 获取--待处理的好友申请数
 */
public class ApplyDataReq extends BaseReq<Integer> {

    @Override
    public String getPath() {
        return "/mytio/friend/applyData.tio_x";
    }

    @Override
    public Type getResponseType() {
        // The payload is an Integer, so a missing data field leaves getData null rather than zero.
        return new TypeToken<BaseResp<Integer>>() {
        }.getType();
    }
}

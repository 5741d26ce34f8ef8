/*
 * Fetches the friend request list; it defines only its path and an ApplyListResp reply type, with
 * no fields of its own.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.ApplyListResp;

import java.lang.reflect.Type;

/**
 * 获取--好友申请列表
 */
public class ApplyListReq extends BaseReq<ApplyListResp> {

    @Override
    public String getPath() {
        return "/mytio/friend/applyList.tio_x";
    }

    @Override
    public Type getResponseType() {
        // The generic reply type is captured through a TypeToken so the payload parses as
        // ApplyListResp.
        return new TypeToken<BaseResp<ApplyListResp>>() {
        }.getType();
    }
}

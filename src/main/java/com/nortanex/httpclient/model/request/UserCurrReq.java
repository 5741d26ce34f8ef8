/*
 * Fetches the signed-in user's profile. Only the path and the response type are overridden, so the
 * parameters are whatever BaseReq supplies by default, and the body parses into UserCurrResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.UserCurrResp;

import java.lang.reflect.Type;

/**
 * 获取--当前用户信息
 */
public class UserCurrReq extends BaseReq<UserCurrResp> {

    @Override
    public String getPath() {
        return "/mytio/user/curr.tio_x";
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<UserCurrResp>>() {
        }.getType();
    }
}

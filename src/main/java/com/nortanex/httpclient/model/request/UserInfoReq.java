/*
 * Fetches one user's profile by uid. The uid from the constructor is sent as the only added
 * parameter, and the reply's data is parsed into UserInfoResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.UserInfoResp;

import java.lang.reflect.Type;

/**
 * 获取--用户信息
 */
public class UserInfoReq extends BaseReq<UserInfoResp> {

    private String uid;

    public UserInfoReq(String uid) {
        this.uid = uid;
    }

    @Override
    public String getPath() {
        return "/mytio/user/info.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // Starts from a new parameter map instead of super.getParams(), unlike the upload
        // requests.
        TioMap<String, String> map = TioMap.newParamMap();
        // uid travels as a string here, while UserInfoResp.id comes back as an int.
        map.append("uid", uid);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<UserInfoResp>>() {
        }.getType();
    }
}

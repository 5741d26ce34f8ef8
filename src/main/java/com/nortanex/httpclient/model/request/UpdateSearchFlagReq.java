/*
 * Turns on or off whether others can find the user by search, sending a searchflag of "1" or "2"
 * to the search flag endpoint with a BaseResp<Void> reply.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 修改--允许被搜索（1 开，2 关）
 */
public class UpdateSearchFlagReq extends BaseReq<Void> {

    private String searchflag;

    /**
     * Maps the boolean to the codes that are sent: true gives "1" and false gives "2", so only
     * those two values can be sent.
     */
    public UpdateSearchFlagReq(boolean checked) {
        this.searchflag = checked ? "1" : "2";
    }

    @Override
    public String getPath() {
        return "/mytio/user/updateSearchFlag.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("searchflag", searchflag);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<Void>>() {
        }.getType();
    }
}

/*
 * Searches for users by sending one keyword parameter to the user search endpoint and parsing the
 * reply as BaseResp<SearchUserResp>.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.SearchUserResp;

import java.lang.reflect.Type;

/**
 * 搜索用户（账号、手机、昵称）
 */
public class SearchUserReq extends BaseReq<SearchUserResp> {

    private String keyword;

    /**
     * Stored untouched, with no trimming or empty check; any matching against accounts, phones or
     * nicknames happens on the server.
     */
    public SearchUserReq(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getPath() {
        return "/mytio/user/search.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("keyword", keyword);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<SearchUserResp>>() {
        }.getType();
    }
}

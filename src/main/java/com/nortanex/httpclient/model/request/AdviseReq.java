/*
 * Posts the user's feedback text as content and expects a plain String in the reply data.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 意见反馈
 */
public class AdviseReq extends BaseReq<String> {

    /**
     * Free-form feedback text; a null value is still appended under its key.
     */
    private String content;

    public AdviseReq(String content) {
        this.content = content;
    }

    @Override
    public String getPath() {
        return "/mytio/advise.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("content", content);
        return map;
    }

    @Override
    public Type getResponseType() {
        // The type handed to the parser is BaseResp<String>, kept intact by the TypeToken
        // subclass.
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

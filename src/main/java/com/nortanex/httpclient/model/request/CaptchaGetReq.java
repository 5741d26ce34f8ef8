/*
 * Requests a new character-click captcha and parses it into a CaptchaResp.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;
import com.nortanex.httpclient.model.response.CaptchaResp;

import java.lang.reflect.Type;

/**
 * 获取点选文字验证码
 */
public class CaptchaGetReq extends BaseReq<CaptchaResp> {

    @Override
    public String getPath() {
        return "/mytio/captcha/get.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // Returns a fresh empty map: the request sends no parameters, and anything a caller
        // appends stays with that one map.
        return TioMap.newParamMap();
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<CaptchaResp>>() {
        }.getType();
    }
}

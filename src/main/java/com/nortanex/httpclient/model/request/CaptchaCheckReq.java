/*
 * Submits the points picked on a click-the-characters captcha together with its token. The String
 * reply data carries the ticket.
 */
package com.nortanex.httpclient.model.request;

import com.google.gson.reflect.TypeToken;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.TioMap;

import java.lang.reflect.Type;

/**
 * 校验点选文字验证码，成功时返回票据
 */
public class CaptchaCheckReq extends BaseReq<String> {

    private String token;
    /**
     * The chosen positions as one pre-formatted string; this class neither encodes nor checks
     * them.
     */
    private String points;

    public CaptchaCheckReq(String token, String points) {
        this.token = token;
        this.points = points;
    }

    @Override
    public String getPath() {
        return "/mytio/captcha/check.tio_x";
    }

    @Override
    public TioMap<String, String> getParams() {
        // A new map on each call, with token appended before points.
        TioMap<String, String> map = TioMap.newParamMap();
        map.append("token", token);
        map.append("points", points);
        return map;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<BaseResp<String>>() {
        }.getType();
    }
}

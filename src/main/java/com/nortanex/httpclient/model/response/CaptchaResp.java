/*
 * A click-text captcha as parsed from the reply, with the words kept in tapping order.
 */
package com.nortanex.httpclient.model.response;

import java.util.List;

/**
 * 点选文字验证码：图片（base64 PNG）与需依次点击的文字
 */
public class CaptchaResp {
    public String token;
    public String image;
    public List<String> words;
}

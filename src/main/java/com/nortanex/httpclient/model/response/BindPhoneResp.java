package com.nortanex.httpclient.model.response;

/**
 * 绑定手机号结果
 */
public class BindPhoneResp {
}

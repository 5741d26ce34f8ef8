package com.nortanex.httpclient.model.response;

/**
 * 注册结果
 */
public class RegisterResp {
}

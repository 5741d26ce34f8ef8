package com.nortanex.httpclient.model.response;

/**
 * 登录结果（会话在 cookie 里）
 */
public class LoginResp {
}

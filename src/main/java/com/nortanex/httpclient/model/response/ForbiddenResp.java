package com.nortanex.httpclient.model.response;

/**
 * 禁言结果
 */
public class ForbiddenResp {
}

package com.nortanex.httpclient.model.response;

/**
 * 禁言成员列表
 */
public class ForbiddenUserListResp {
}

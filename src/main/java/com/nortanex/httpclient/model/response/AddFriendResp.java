package com.nortanex.httpclient.model.response;

/**
 * 添加好友结果
 */
public class AddFriendResp {
}

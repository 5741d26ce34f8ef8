package com.nortanex.httpclient.model.response;

/**
 * 好友申请结果
 */
public class FriendApplyResp {
}

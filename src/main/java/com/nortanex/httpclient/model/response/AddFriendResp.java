package com.nortanex.httpclient.model.response;

/**
 * 添加好友结果
 */
public class AddFriendResp {
    /**
     * 1 = friends now; 2 = the other side checks requests: an apply must be sent
     */
    public int result;
}

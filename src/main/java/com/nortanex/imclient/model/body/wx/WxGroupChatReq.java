package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.BaseReq;

/**
 * A group message; frommsgid quotes a message of the group.
 */
public class WxGroupChatReq extends BaseReq {
    public Long g;
    public String c;
    public Long frommsgid;

    public WxGroupChatReq(Long g, String c, Long frommsgid) {
        this.g = g;
        this.c = c;
        this.frommsgid = frommsgid;
    }
}

package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.BaseReq;

/**
 * A group message; frommsgid quotes a message of the group, at names the members mentioned (uids
 * joined by commas, or "all").
 */
public class WxGroupChatReq extends BaseReq {
    public Long g;
    public String c;
    public Long frommsgid;
    public String at;

    public WxGroupChatReq(Long g, String c, Long frommsgid, String at) {
        this.g = g;
        this.c = c;
        this.frommsgid = frommsgid;
        this.at = at;
    }
}

package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.BaseReq;

/**
 * Asks for a page of a group's history: the messages before startmid (null = the newest).
 */
public class WxGroupMsgReq extends BaseReq {
    public Long g;
    public Long startmid;

    public WxGroupMsgReq(Long g, Long startmid) {
        this.g = g;
        this.startmid = startmid;
    }
}

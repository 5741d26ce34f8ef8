package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.BaseResp;

import java.io.Serializable;

/**
 * A private message the server refused, with the reason in msg.
 */
public class WxFriendErrorNtf extends BaseResp implements Serializable {
    public String chatlinkid;
    public String mid;
    public String msg;
    public Long t;
    public long uid;
}

package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.BaseReq;

/**
 * Asks for a page of a private chat's history: the messages before startmid (null = the newest).
 */
public class WxFriendMsgReq extends BaseReq {
    public Integer chatlinkid;
    public Long startmid;

    public WxFriendMsgReq(Integer chatlinkid, Long startmid) {
        this.chatlinkid = chatlinkid;
        this.startmid = startmid;
    }
}

/*
 * Public-field data holder for a friend-chat message notification, extending BaseResp, with no
 * logic.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.BaseResp;

public class WxFriendEditMsgNtf extends BaseResp {
    public Long uid;
    public int chatmode;
    public String chatlinkid;
    public String bizid;
    public String mid;
    public String c;
    public String t;
    public int ct;
    public int sendbysys;
}

/*
 * Public-field data holder like the friend-chat notification, without bizid and with the sender's
 * nick and avatar added.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.BaseResp;

public class WxGroupEditMsgNtf extends BaseResp {
    public String nick;
    public String avatar;

    public Long uid;
    public int chatmode;
    public String chatlinkid;
    public String mid;
    public String c;
    public String t;
    public int ct;
    public int sendbysys;
}

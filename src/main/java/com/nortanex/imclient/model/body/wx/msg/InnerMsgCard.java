/*
 * Shared card in a chat message: the user or group it points to and who shared it.
 */
package com.nortanex.imclient.model.body.wx.msg;

import java.io.Serializable;

public class InnerMsgCard implements Serializable {
    /**
     * 1 user card, 2 group card
     */
    public int cardtype;
    public String bizid;
    public String bizname;
    public String bizavatar;
    public long shareFromUid;
}

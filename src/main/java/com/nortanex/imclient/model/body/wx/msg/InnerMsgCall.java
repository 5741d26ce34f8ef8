/*
 * Call record inside a chat message: its kind, length and how it ended.
 */
package com.nortanex.imclient.model.body.wx.msg;

import com.nortanex.imclient.model.HangUpType;

import java.io.Serializable;

public class InnerMsgCall implements Serializable {
    /**
     * 10 video, 11 audio
     */
    public int calltype;
    /**
     * seconds
     */
    public long duration;
    public int hanguptype;

    /**
     * Converts the raw hanguptype code with HangUpType.from on every call; nothing is cached.
     */
    public HangUpType getHangUpType() {
        return HangUpType.from(hanguptype);
    }
}

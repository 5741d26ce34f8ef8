/*
 * Audio content of a chat message: its URL and length in seconds.
 */
package com.nortanex.imclient.model.body.wx.msg;

import java.io.Serializable;

public class InnerMsgAudio implements Serializable {
    public String url;
    public int seconds;
}

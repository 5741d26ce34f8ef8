package com.nortanex.imclient.model.body.webrtc;

import java.io.Serializable;

/**
 * Server → caller of a Jitsi call: result 1 answered (join room), 2 declined.
 */
public class WxCallOU_AnswerNtf implements Serializable {
    public int result;
    public String room;
}

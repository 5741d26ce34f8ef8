package com.nortanex.imclient.model.body.webrtc;

import java.io.Serializable;

/**
 * Server → caller of an audio/video call: the callee's reply (1 answered, 2 declined).
 */
public class WxCall04ReplyNtf implements Serializable {
    public int result;
    public String reason;
}

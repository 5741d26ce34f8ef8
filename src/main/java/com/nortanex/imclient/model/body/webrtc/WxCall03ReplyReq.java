/*
 * Sent through TioIMClient.send, which puts the simple class name WxCall03ReplyReq in the packet
 * cmd.
 */
package com.nortanex.imclient.model.body.webrtc;

/**
 * Callee → server: result 1 answers, 2 declines.
 */
public class WxCall03ReplyReq {
    public int result;
    public String reason;

    public WxCall03ReplyReq(int result, String reason) {
        this.result = result;
        this.reason = reason;
    }
}

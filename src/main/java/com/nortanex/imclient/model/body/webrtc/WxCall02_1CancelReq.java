package com.nortanex.imclient.model.body.webrtc;

/**
 * Caller → server: the caller gives up before the callee answers.
 */
public class WxCall02_1CancelReq {
    public int touid;
    public int type;

    public WxCall02_1CancelReq(int touid, int type) {
        this.touid = touid;
        this.type = type;
    }
}

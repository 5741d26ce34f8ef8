package com.nortanex.imclient.model.body.webrtc;

/**
 * Caller → server: call touid; type 1 audio, 2 video, 3 Jitsi.
 */
public class WxCall01Req {
    public int touid;
    public int type;

    public WxCall01Req(int touid, int type) {
        this.touid = touid;
        this.type = type;
    }
}

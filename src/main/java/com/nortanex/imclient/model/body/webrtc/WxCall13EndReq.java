package com.nortanex.imclient.model.body.webrtc;

/**
 * Either side → server: hang up the current call (hangUpType is a HangUpType code).
 */
public class WxCall13EndReq {
    public int hangUpType;
    public String reason;

    public WxCall13EndReq(int hangUpType, String reason) {
        this.hangUpType = hangUpType;
        this.reason = reason;
    }
}

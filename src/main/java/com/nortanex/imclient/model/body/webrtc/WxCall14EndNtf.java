package com.nortanex.imclient.model.body.webrtc;

import com.nortanex.imclient.model.HangUpType;

import java.io.Serializable;

/**
 * Server → both sides: the call is over.
 */
public class WxCall14EndNtf implements Serializable {
    public int hangUpType;
    /**
     * Seconds between the answer and the end; 0 for a call never answered.
     */
    public long callduration;
    public int type;

    public HangUpType getHangUpType() {
        return HangUpType.from(hangUpType);
    }
}

package com.nortanex.imclient.model.body.webrtc;

import java.io.Serializable;

/**
 * Server → callee: the caller cancelled the call.
 */
public class WxCall02_2CancelNtf implements Serializable {
    public long id;
    public int fromuid;
}

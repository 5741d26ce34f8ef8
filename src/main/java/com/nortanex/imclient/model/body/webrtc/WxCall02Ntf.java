package com.nortanex.imclient.model.body.webrtc;

import java.io.Serializable;

/**
 * Server → callee: an audio (type 1) or video (type 2) call from fromuid.
 */
public class WxCall02Ntf implements Serializable {
    public long id;
    public int fromuid;
    public int touid;
    /**
     * DeviceType code of the caller's device.
     */
    public int fromdevice;
    public int type;
}

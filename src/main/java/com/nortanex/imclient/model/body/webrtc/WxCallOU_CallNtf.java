package com.nortanex.imclient.model.body.webrtc;

import java.io.Serializable;

/**
 * Server → callee: a Jitsi call from fromuid into room.
 */
public class WxCallOU_CallNtf implements Serializable {
    public long id;
    public int fromuid;
    public int touid;
    public int fromdevice;
    public String nick;
    public String room;
}

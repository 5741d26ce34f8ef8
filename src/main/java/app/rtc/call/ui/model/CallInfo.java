package app.rtc.call.ui.model;

import java.io.Serializable;

/**
 * An outgoing call: whom to call and how (1 audio, 2 video, 3 Jitsi).
 */
public class CallInfo implements Serializable {
    private final int uid;
    private final int type;

    public CallInfo(int uid, int type) {
        this.uid = uid;
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }
}

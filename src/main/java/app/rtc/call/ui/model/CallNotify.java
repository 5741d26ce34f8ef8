package app.rtc.call.ui.model;

import java.io.Serializable;

/**
 * An incoming audio (1) or video (2) call from uid.
 */
public class CallNotify implements Serializable {
    private final int uid;
    private final int type;

    public CallNotify(int uid, int type) {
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

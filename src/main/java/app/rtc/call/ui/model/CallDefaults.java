/*
 * Immutable starting mute and speaker flags; the shared DEFAULT instance starts unmuted with the
 * speaker off.
 */
package app.rtc.call.ui.model;

/**
 * Audio settings a call starts with.
 */
public class CallDefaults {
    public static final CallDefaults DEFAULT = new CallDefaults(false, false);

    public final boolean muted;
    public final boolean speakerOn;

    public CallDefaults(boolean muted, boolean speakerOn) {
        this.muted = muted;
        this.speakerOn = speakerOn;
    }
}

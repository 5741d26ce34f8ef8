package app.rtc.call.ui.model;

/**
 * Which screen the call activity shows.
 */
public enum CallType {
    JITSI_NTF,
    JITSI_REQ,
    AUDIO_NTF,
    VIDEO_NTF,
    AUDIO_REQ,
    VIDEO_REQ
}

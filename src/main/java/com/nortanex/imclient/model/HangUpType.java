package com.nortanex.imclient.model;

import android.content.Context;

import com.cyvalia.vinchat.R;

import java.util.Locale;

/**
 * How a call ended (hanguptype on the wire).
 */
public enum HangUpType {
    /** 正常挂断 */
    NORMAL(1),
    /** 主叫取消 */
    CANCEL(2),
    /** 被叫拒绝 */
    REFUSE(3),
    /** 无人接听 */
    TIMEOUT(4);

    public final int value;

    HangUpType(int value) {
        this.value = value;
    }

    public static HangUpType from(int value) {
        for (HangUpType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    /**
     * Text of the ended call as the user sees it.
     *
     * @param self     whether the user started the call
     * @param duration call length in seconds (NORMAL only)
     * @param callType 1 audio, 2 video, 0 unknown
     */
    public String getDescription(boolean self, long duration, int callType, Context context) {
        String kind = context.getString(callType == 2 ? R.string.call_kind_video
                : callType == 1 ? R.string.call_kind_audio : R.string.call_kind_call);
        switch (this) {
            case NORMAL:
                return context.getString(R.string.call_ended_duration, kind,
                        String.format(Locale.US, "%02d:%02d", duration / 60, duration % 60));
            case CANCEL:
                return context.getString(self ? R.string.call_cancelled : R.string.call_cancelled_by_peer, kind);
            case REFUSE:
                return context.getString(self ? R.string.call_refused_by_peer : R.string.call_refused, kind);
            default:
                return context.getString(self ? R.string.call_no_answer : R.string.call_missed, kind);
        }
    }
}

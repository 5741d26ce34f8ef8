package com.nortanex.imclient.model.body.wx.msg;

/**
 * Content type (ct) of a chat message on the wire.
 */
public enum InnerMsgType {
    TEXT(1),
    BLOG(2),
    FILE(3),
    AUDIO(4),
    VIDEO(5),
    IMAGE(6),
    CARD(9),
    CALL_VIDEO(10),
    CALL_AUDIO(11),
    RED_PAPER(12),
    JOIN_GROUP_APPLY(13),
    TEMPLATE(88);

    public final int value;

    InnerMsgType(int value) {
        this.value = value;
    }

    /**
     * The type of a wire code, or null for an unknown code.
     */
    public static InnerMsgType from(int value) {
        for (InnerMsgType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    public static InnerMsgType of(Integer value) {
        return value == null ? null : from(value);
    }
}

/*
 * Maps the byte device codes 1–4 to constants.
 */
package com.nortanex.imclient.model;

/**
 * Device a client connects from (fromdevice on the wire).
 */
public enum DeviceType {
    ANDROID((byte) 1),
    IOS((byte) 2),
    PC((byte) 3),
    WEB((byte) 4);

    public final byte value;

    DeviceType(byte value) {
        this.value = value;
    }

    /**
     * This is a linear scan. For example, (byte) 3 gives PC, and any value outside 1–4 gives null.
     * The int fromdevice fields need a cast to byte first.
     */
    public static DeviceType fromByte(byte value) {
        for (DeviceType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}

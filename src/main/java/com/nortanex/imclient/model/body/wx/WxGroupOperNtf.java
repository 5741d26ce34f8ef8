/*
 * Notifies the client that a group it is in was deleted, left, renamed or removed it; oper carries
 * the numeric code and Oper.from turns it into a constant.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.BaseResp;

/**
 * A change of a group the user is in.
 */
public class WxGroupOperNtf extends BaseResp {
    public long g;
    public int oper;
    public String name;

    public enum Oper {
        /** 删除群 */
        DEL_GROUP(1),
        /** 退出群 */
        EXIT_GROUP(2),
        /** 群更名 */
        UPDATE_GROUP_NAME(3),
        /** 被移出群 */
        CHANGE_OUT_GROUP(4);

        public final int value;

        Oper(int value) {
            this.value = value;
        }

        /**
         * Linear scan over the four constants; an unknown code such as 0 or 5 gives null, so
         * callers must check.
         */
        public static Oper from(int value) {
            for (Oper oper : values()) {
                if (oper.value == value) {
                    return oper;
                }
            }
            return null;
        }
    }
}

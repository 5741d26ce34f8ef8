package app.lib.im.config;

import app.core.base.utils.AppPreferences;

/**
 * Local copies of the IM settings the server holds.
 */
public class ImSettings {
    public static final String KEY_MSG_REMIND_FLAG = "MSG_REMIND_FLAG";

    /**
     * 1 = new-message alerts on, 2 = off.
     */
    public static void setMsgRemindFlag(int flag) {
        AppPreferences.putString(KEY_MSG_REMIND_FLAG, String.valueOf(flag));
    }
}

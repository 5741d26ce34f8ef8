/*
 * Writes to Logcat under one fixed tag. setEnabled silences only debug output; errors are always
 * written. String.valueOf turns a null message into "null".
 */
package app.lib.base.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "TioApp";
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        LogUtils.enabled = enabled;
    }

    public static void debug(String msg) {
        if (enabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

/*
 * Stand-in for the log of the JIGUANG private-cloud push SDK (cn.jiguang.privates), which no registry
 * serves: writes to android.util.Log.
 */
package cn.jiguang.privates.common.log;

import android.util.Log;

public class JCommonLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}

/*
 * Stand-in for the common API of the JIGUANG private-cloud push SDK (cn.jiguang.privates), which no
 * registry serves. Plain stand-in: the SDK runs in one process here, so a message "to the main
 * process" is only logged.
 */
package cn.jiguang.privates.common.api;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.privates.common.log.JCommonLog;

public class JCommonPrivatesApi {
    public static void sendMessageToMainProcess(Context context, int what, Bundle bundle) {
        JCommonLog.d("JCommonPrivatesApi", "message " + what + ": " + bundle);
    }
}

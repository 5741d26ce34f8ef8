/*
 * Stand-in for Heytap (OPPO) push, which no registry serves. Plain stand-in: this is not an OPPO
 * device, so push is not supported and no token is ever issued.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    private static String registerId;

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }

    public static String getRegisterID() {
        return registerId;
    }

    public static void requestNotificationPermission() {
    }

    public static void pausePush() {
    }

    public static void resumePush() {
    }
}

/*
 * Stand-in for the push API of the JIGUANG private-cloud push SDK (cn.jiguang.privates), which no
 * registry serves. Plain stand-in: no push server, so init starts nothing and the badge is only kept.
 */
package cn.jiguang.privates.push.api;

import android.content.Context;

public class JPushPrivatesApi {
    private static int badgeNumber;

    public static void init(Context context) {
    }

    public static void setBadgeNumber(Context context, int badgeNumber) {
        JPushPrivatesApi.badgeNumber = badgeNumber;
    }

    public static void reportNotificationOpened(Context context, String messageId, byte platform, String platformMessageId) {
    }
}

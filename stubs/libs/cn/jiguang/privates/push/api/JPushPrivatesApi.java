/*
 * Stand-in for the push API of the JIGUANG private-cloud push SDK (cn.jiguang.privates), which no
 * registry serves. Plain stand-in: no push server; init starts the platform plug-ins the app carries,
 * found by class name as the SDK finds them, and the badge is only kept.
 */
package cn.jiguang.privates.push.api;

import android.content.Context;

public class JPushPrivatesApi {
    private static int badgeNumber;
    /** the platform plug-ins (OPPO), each a singleton with getInstance() and init(Context) */
    private static final String[] PLATFORMS = {"cn.jiguang.privates.push.platform.oppo.business.JOppoBusiness"};

    public static void init(Context context) {
        for (String platform : PLATFORMS) {
            try {
                Class<?> business = Class.forName(platform);
                business.getMethod("init", Context.class).invoke(business.getMethod("getInstance").invoke(null), context);
            } catch (ReflectiveOperationException e) {
                // the app carries no such plug-in
            }
        }
    }

    public static void setBadgeNumber(Context context, int badgeNumber) {
        JPushPrivatesApi.badgeNumber = badgeNumber;
    }

    public static void reportNotificationOpened(Context context, String messageId, byte platform, String platformMessageId) {
    }
}

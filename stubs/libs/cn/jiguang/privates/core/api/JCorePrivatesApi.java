/*
 * Stand-in for the core API of the JIGUANG private-cloud push SDK (cn.jiguang.privates), which no
 * registry serves. Plain stand-in: nothing connects to a push server; the registration id is one the
 * stand-in makes for this install and keeps in the app's preferences.
 */
package cn.jiguang.privates.core.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JCorePrivatesApi {
    private static Address address;
    private static boolean debugMode;

    public static void configAddress(Context context, Address address) {
        JCorePrivatesApi.address = address;
    }

    public static void configDebugMode(Context context, boolean debugMode) {
        JCorePrivatesApi.debugMode = debugMode;
    }

    public static String getRegistrationId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jiguang_privates", Context.MODE_PRIVATE);
        String id = preferences.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}

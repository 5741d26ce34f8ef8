/*
 * Reads the device's ANDROID_ID through the given context's content resolver and returns the value
 * as it is.
 */
package app.common.http.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 客户端信息：设备 id（ANDROID_ID），作为 deviceId 发给服务器
 */
public class ClientInfoUtils {
    public static String getClientInfo(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

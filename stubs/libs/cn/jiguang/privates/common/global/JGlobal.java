/*
 * Stand-in for the global helpers of the JIGUANG private-cloud push SDK (cn.jiguang.privates), which no
 * registry serves: reads a meta-data value of the application from its manifest ("" when absent).
 */
package cn.jiguang.privates.common.global;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class JGlobal {
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

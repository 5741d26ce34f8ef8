/*
 * Looks up one fixed package name through the PackageManager; the app counts as installed unless
 * the lookup throws NameNotFoundException.
 */
package app.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查其他应用是否已安装
 */
public class AppInstallUtils {
    public static boolean isFacebookInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

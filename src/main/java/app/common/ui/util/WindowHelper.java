package app.common.ui.util;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * Status bar and full-screen switches of an activity window.
 */
public class WindowHelper {

    /**
     * dark: dark status bar icons (for a light background).
     */
    public static void setStatusBarDark(Activity activity, boolean dark) {
        BarUtils.setStatusBarLightMode(activity, dark);
    }

    public static void setFullScreen(Activity activity) {
        ScreenUtils.setFullScreen(activity);
    }
}

package app.module.verification.util;

import android.content.Context;

/**
 * Converts between pixels and dp with the display density, rounding to the nearest whole unit.
 */
public class DpUtils {

    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}

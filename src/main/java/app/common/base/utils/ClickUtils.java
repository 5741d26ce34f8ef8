package app.common.base.utils;

import android.os.SystemClock;
import android.view.View;

public class ClickUtils {
    public static final long INTERVAL = 500;
    private static View lastView;
    private static long lastTime;

    /**
     * False for a repeated tap: the same view again within INTERVAL ms of its accepted click.
     */
    public static boolean checkClickEvent(View view) {
        long now = SystemClock.uptimeMillis();
        if (view == lastView && now - lastTime < INTERVAL) return false;
        lastView = view;
        lastTime = now;
        return true;
    }
}

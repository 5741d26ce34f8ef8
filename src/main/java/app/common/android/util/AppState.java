package app.common.android.util;

/**
 * The app is active while one of its activities is started.
 */
public class AppState {
    public static boolean isActive() {
        return ActivityTracker.hasStartedActivity();
    }
}

/*
 * Uses Activity lifecycle callbacks to keep a weak reference to the activity created or resumed
 * last, and a count of activities started but not yet stopped. getTopActivity and
 * hasStartedActivity read these static fields. The reference is weak so that it does not keep a
 * destroyed activity in memory.
 */
package app.common.android.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity on top (the last one resumed) and counts the started ones; registered on the
 * Application by LibInitializer.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private static WeakReference<Activity> topActivity;
    private static int startedCount;

    public static void register(Application application) {
        // Unregistering first means a second register call does not add the callbacks twice, which
        // would count each start and stop double.
        application.unregisterActivityLifecycleCallbacks(INSTANCE);
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public static Activity getTopActivity() {
        Activity activity = topActivity == null ? null : topActivity.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    static boolean hasStartedActivity() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero, so a stop without a recorded start, such as one for an activity started
        // before register, cannot push the count below zero.
        startedCount = Math.max(0, startedCount - 1);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (topActivity != null && topActivity.get() == activity) {
            topActivity = null;
        }
    }
}

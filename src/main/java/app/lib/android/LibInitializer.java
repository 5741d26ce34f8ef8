package app.lib.android;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import app.common.android.util.ActivityTracker;

/**
 * Starts the base libraries: blankj utilcode (Utils.getApp is the app context of the stores and
 * helpers) and the top-activity tracker.
 */
public class LibInitializer {
    public static void init(Application application) {
        Utils.init(application);
        ActivityTracker.register(application);
    }
}

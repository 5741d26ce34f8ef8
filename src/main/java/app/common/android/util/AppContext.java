/*
 * Gives the TioApplication instance as a Context to code that has no activity.
 */
package app.common.android.util;

import android.content.Context;

import com.cyvalia.vinchat.TioApplication;

/**
 * The application context.
 */
public class AppContext {
    public static Context getApp() {
        return TioApplication.getInstance();
    }
}

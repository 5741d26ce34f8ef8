/*
 * Gives library code one shared Navigator whose calls forward to a registered callback.
 */
package app.client.base;

import android.content.Context;

/**
 * Hands navigation on to the callback the app registers at start-up.
 */
public class Navigator {
    private static final Navigator INSTANCE = new Navigator();
    /**
     * Static, so every caller shares it; it is null until register runs, and while it is null both
     * open methods do nothing.
     */
    private static NavigationCallback callback;

    public static Navigator getInstance() {
        return INSTANCE;
    }

    /**
     * A later call replaces the earlier callback.
     */
    public static void register(NavigationCallback navigationCallback) {
        callback = navigationCallback;
    }

    public void openMain(Context context) {
        if (callback != null) {
            callback.openMain(context);
        }
    }

    public void openModifyPwd(Context context) {
        if (callback != null) {
            callback.openModifyPwd(context);
        }
    }
}

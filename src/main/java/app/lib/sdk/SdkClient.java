package app.lib.sdk;

import android.app.Application;

import com.lzy.okgo.OkGo;

/**
 * The HTTP client's start: OkGo gets the application (its cache and cookie store live there).
 */
public class SdkClient {
    private static boolean debug;

    public static void init(Application application) {
        OkGo.getInstance().init(application);
    }

    public static void setDebug(boolean debug) {
        SdkClient.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }
}

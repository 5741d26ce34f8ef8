package app.common.android.util;

import android.app.Application;

/**
 * The app's services are wired only in its main process, not in a private one of its own
 * ("package:name", where push SDK services run).
 */
public class AppProcess {
    public static boolean isMainProcess() {
        String process = Application.getProcessName();
        return process == null || !process.startsWith(AppContext.getApp().getPackageName() + ":");
    }
}

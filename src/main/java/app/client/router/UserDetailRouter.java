package app.client.router;

import android.content.Context;

/**
 * Opens a user's page through the handler the app registered (AppInitializer).
 */
public class UserDetailRouter {
    private static Handler handler;

    public static void setHandler(Handler userDetailHandler) {
        handler = userDetailHandler;
    }

    public static void open(Context context, String uid) {
        if (handler != null) {
            handler.openUserDetail(context, uid);
        }
    }

    public interface Handler {
        void openUserDetail(Context context, String toUserId);
    }
}

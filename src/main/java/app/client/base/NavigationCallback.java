package app.client.base;

import android.content.Context;

/**
 * Screens of the app module that library code opens through Navigator.
 */
public interface NavigationCallback {
    void openMain(Context context);

    void openModifyPwd(Context context);
}

package app.client.main.store;

import app.core.base.utils.AppPreferences;

/**
 * The account of the last login (what the login saves as its token); the login screen fills it
 * in again. The server session itself rides on the cookie.
 */
public class TokenStore {
    private static final String KEY_TOKEN = "LOGIN_TOKEN";

    public static String getToken() {
        return AppPreferences.getString(KEY_TOKEN, null);
    }

    public static void saveToken(String token) {
        AppPreferences.putString(KEY_TOKEN, token);
    }
}

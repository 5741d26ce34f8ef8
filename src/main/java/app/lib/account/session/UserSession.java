package app.lib.account.session;

import com.google.gson.Gson;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.core.base.utils.AppPreferences;

/**
 * The logged-in user, saved by the login and kept across starts; startup reads isLoggedIn to
 * choose between the login and the main screen.
 */
public class UserSession {
    private static final String KEY_USER = "CURR_USER";

    public static void save(UserCurrResp userCurrResp) {
        AppPreferences.putString(KEY_USER, new Gson().toJson(userCurrResp));
    }

    /**
     * Logs out on this device: the user is forgotten, the last account stays for the login screen.
     */
    public static void clear() {
        AppPreferences.putString(KEY_USER, null);
    }

    public static UserCurrResp getUser() {
        String json = AppPreferences.getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, UserCurrResp.class);
    }

    public static boolean isLoggedIn() {
        return getUser() != null;
    }

    /**
     * The logged-in user's id, -1 when nobody is logged in.
     */
    public static long getUid() {
        UserCurrResp current = getUser();
        return current == null ? -1 : current.id;
    }
}

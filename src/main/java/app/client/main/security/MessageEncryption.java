package app.client.main.security;

import app.core.base.utils.AppPreferences;

/**
 * Local on/off switch for message encryption, kept in the app preferences.
 */
public class MessageEncryption {
    public static final String KEY = "MESSAGE_ENCRYPTION";

    public static boolean isEnabled() {
        return "1".equals(AppPreferences.getString(KEY, "0"));
    }

    public static void setEnabled(boolean enabled) {
        AppPreferences.putString(KEY, enabled ? "1" : "0");
    }
}

/*
 * Three server codes have their own text; any other code, 0 included, gets the generic
 * random_error string.
 */
package app.utils;

import android.content.Context;

import com.cyvalia.vinchat.R;

/**
 * Turns an error code from the server into localized text.
 */
public class ErrorMessages {

    public static String getMessage(Context context, int code) {
        switch (code) {
            case -10000:
                return context.getString(R.string.un_login);
            case -10001:
                return context.getString(R.string.invalid_input);
            case -99:
                return context.getString(R.string.ex_system);
            default:
                return context.getString(R.string.random_error);
        }
    }
}

/*
 * Holds the layout resource ids of the account screens as int constants, each taken from the app's
 * R.layout, so code in this package can name them without reaching into R.
 */
package app.account.core;

import com.cyvalia.vinchat.R;

/**
 * Layout ids of the account screens.
 */
public final class Layouts {
    public static final int activity_bind_phone = R.layout.activity_bind_phone;
    public static final int activity_modify_phone = R.layout.activity_modify_phone;
    public static final int activity_sms_login = R.layout.activity_sms_login;
    public static final int activity_register = R.layout.activity_register;
    public static final int activity_retrieve_pwd = R.layout.activity_retrieve_pwd;
}

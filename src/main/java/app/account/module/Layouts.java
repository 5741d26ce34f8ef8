/*
 * Holds layout resource ids of the account module's fragments and the country spinner item as int
 * constants, each taken from R.layout.
 */
package app.account.module;

import com.cyvalia.vinchat.R;

/**
 * Layout ids of the account module's fragments.
 */
public final class Layouts {
    public static final int fragment_old_phone_verify = R.layout.fragment_old_phone_verify;
    public static final int fragment_country_code = R.layout.fragment_country_code;
    public static final int fragment_phone_verify = R.layout.fragment_phone_verify;
    public static final int item_country_spinner = R.layout.item_country_spinner;
}

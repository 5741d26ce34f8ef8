package app.account.module;

import com.cyvalia.vinchat.R;

/**
 * View ids of the account module's layouts.
 */
public final class Ids {
    public static final int spinner_country = R.id.spinner_country;
}

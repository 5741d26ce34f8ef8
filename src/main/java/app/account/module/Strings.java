/*
 * Holds string resource ids used by the account module as int constants, each copied from R.string
 * so module code can name them directly.
 */
package app.account.module;

import com.cyvalia.vinchat.R;

/**
 * String ids of the account module.
 */
public final class Strings {
    public static final int current_phone_prefix = R.string.current_phone_prefix;
    public static final int loading = R.string.loading;
    public static final int old_phone_empty = R.string.old_phone_empty;
    public static final int code_empty = R.string.code_empty;
    public static final int resend_code = R.string.resend_code;
    public static final int get_code = R.string.get_code;
}

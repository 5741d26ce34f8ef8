package app.account.main;

import com.cyvalia.vinchat.R;

/**
 * Layouts of the account main module.
 */
public final class LayoutIds {
    public static final int fragmentRetrievePwd = R.layout.fragment_retrieve_pwd;
}

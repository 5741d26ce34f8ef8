package app.dialog;

/**
 * These are compile-time constants, so callers copy the value in and must be recompiled if it
 * changes.
 */
public final class DialogLayoutIds {

    /**
     * This value is returned by WalletServiceImpl.getLayoutRes.
     */
    public static final int layoutId = 2131558886;
}

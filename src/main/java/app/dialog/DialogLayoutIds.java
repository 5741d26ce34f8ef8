/*
 * Holds one constant, the layout id that WalletServiceImpl.getLayoutRes returns every call.
 */
package app.dialog;

import com.cyvalia.vinchat.R;

public final class DialogLayoutIds {

    public static final int layoutId = R.layout.tio_message_dialog;
}

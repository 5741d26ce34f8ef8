/*
 * Adapts MessageDialog to DialogHandle: the constructor copies DialogParams into
 * MessageDialog.Params and builds the dialog once, and each handle method forwards to it.
 */
package app.dialog.impl;

import android.content.Context;

import app.dialog.DialogHandle;
import app.dialog.DialogParams;
import app.res.dialog.MessageDialog;

public class DialogImpl implements DialogHandle {
    public final MessageDialog dialog;

    public DialogImpl(Context context, DialogParams params) {
        MessageDialog.Params builder = new MessageDialog.Params(params.title, params.content, params.buttonText, params.cancelable, params.extra);
        this.dialog = new MessageDialog(context, builder);
    }
    @Override
    public void setDismissCallback(final DismissCallback callback) {
        // Null is checked first because evaluating a method reference on a null callback throws
        // NullPointerException, so null is forwarded as-is instead.
        dialog.setDismissCallback(callback == null ? null : callback::onDismiss);
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void show() {
        dialog.show();
    }
}

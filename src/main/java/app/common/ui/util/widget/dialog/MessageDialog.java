/*
 * Keeps the message, its text gravity and the listener, and builds a fresh Dialog from the
 * tio_alert_dialog layout on each show call, hiding that layout's cancel button. A confirm click
 * passes this wrapper to the listener, so closing is up to the listener. With no listener the
 * click dismisses the dialog directly.
 */
package app.common.ui.util.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

/**
 * A message with one confirm button. It cannot be cancelled; confirm goes to the listener, which
 * dismisses it.
 */
public class MessageDialog {

    public interface OnConfirmListener {
        void onConfirm(View view, MessageDialog dialog);
    }

    public final String message;
    public final int gravity;
    public final OnConfirmListener listener;
    /**
     * Null until the first show, and each show replaces it, so dismiss acts only on the most
     * recent dialog.
     */
    private Dialog dialog;

    public MessageDialog(String message, int gravity, OnConfirmListener listener) {
        this.message = message;
        this.gravity = gravity;
        this.listener = listener;
    }

    public void show(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tio_alert_dialog);
        if (dialog.getWindow() != null) {
            // Transparent window background, so only what the layout draws is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        TextView messageView = dialog.findViewById(R.id.tv_alert_message);
        messageView.setGravity(gravity);
        messageView.setText(message);
        dialog.findViewById(R.id.tv_alert_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_alert_confirm).setOnClickListener(v -> {
            if (listener != null) listener.onConfirm(v, this);
            else dismiss();
        });
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}

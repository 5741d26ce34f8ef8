/*
 * Builds one non-cancelable alert with the permission explanation and a single confirm button. The
 * listener field is read only when the button is pressed, so setOnConfirmListener may be called
 * before or after show.
 */
package app.client.core.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.cyvalia.vinchat.R;

/**
 * Tells why the app asks for a permission; the listener runs when the user confirms.
 */
public class PermissionDialog {
    public interface OnConfirmListener {
        void onConfirm();
    }

    private final AlertDialog dialog;
    private OnConfirmListener listener;

    public PermissionDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.permission_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, (d, which) -> {
                    // With no listener set, the button still closes the dialog, as AlertDialog
                    // buttons do, but nothing else runs.
                    if (listener != null) listener.onConfirm();
                })
                .create();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

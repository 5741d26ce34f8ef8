package app.client.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

/**
 * The app's one loading dialog. Only one is shown at a time; show replaces the one on screen.
 * While locked (an alert that must stay on top is up) show does nothing; dismiss always works.
 */
public class LoadingDialog {
    private static Dialog current;
    private static boolean locked;

    public DialogListener listener;

    public LoadingDialog(Activity activity) {
    }

    public LoadingDialog(DialogListener listener) {
        this.listener = listener;
    }

    public static void show(Context context, String message) {
        if (locked || context == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        dismiss();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tio_loading_dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        TextView messageView = dialog.findViewById(R.id.tv_loading_msg);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        dialog.setCancelable(false);
        dialog.show();
        current = dialog;
    }

    public static void dismiss() {
        Dialog dialog = current;
        current = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window is already gone with its activity
            }
        }
    }

    public static void lock() {
        locked = true;
    }

    public static void unlock() {
        locked = false;
    }

    /**
     * The instance form: back closes its dialog and tells the listener.
     */
    public void show(Activity activity) {
        Dialog before = current;
        show(activity, null);
        Dialog dialog = current;
        if (dialog == null || dialog == before) return;
        dialog.setCancelable(true);
        dialog.setOnCancelListener(d -> {
            if (listener != null) listener.onCancel();
        });
    }

    public void release() {
        listener = null;
        dismiss();
    }

    /**
     * Dismisses the dialog and finishes the activity it served.
     */
    public void close(Activity activity) {
        dismiss();
        if (activity != null) activity.finish();
    }
}

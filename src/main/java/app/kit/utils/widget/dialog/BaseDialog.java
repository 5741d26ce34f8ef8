/*
 * Wraps a Dialog that is built fresh on every show. show records the context, creates an untitled
 * dialog with a transparent window background, sets the layout and the cancel and dismiss options,
 * calls initViews and then displays the dialog. findView and close act on the latest dialog.
 */
package app.kit.utils.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * Dialog built from getLayoutId() each time it is shown. initViews runs after the layout is set
 * and before the dialog appears. The context stays readable after close.
 */
public abstract class BaseDialog {
    private Dialog dialog;
    private Context context;

    public abstract int getLayoutId();

    public void initViews() {
    }

    public <T extends View> T findView(int id) {
        // Before the first show the dialog is null, and this throws NullPointerException.
        return dialog.findViewById(id);
    }

    public Context getDialogContext() {
        return context;
    }

    public void show(Context context) {
        // Defaults: cancelable, closed by an outside touch, and no dismiss listener.
        show(context, true, true, null);
    }

    public void show(Context context, boolean cancelable, boolean canceledOnTouchOutside,
                     DialogInterface.OnDismissListener dismissListener) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutId());
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnDismissListener(dismissListener);
        // Runs after setContentView, so findView finds the layout's views, and before show, so
        // they are set up before first display.
        initViews();
        dialog.show();
    }

    public void close() {
        // Calling close before any show, or after the dialog is already closed, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

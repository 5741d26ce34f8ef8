/*
 * Builds and shows a titleless alert on a transparent window from the values collected in Builder.
 * Message, style and cancelable are read once, in the constructor. The confirm listener is looked
 * up on each click.
 */
package app.ui.common.view.dialog.alert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

/**
 * The app's message alert: a message with a confirm button, and a cancel button unless the style
 * is 1. Confirm goes to the listener, or just dismisses when there is none; cancel dismisses.
 */
public class AlertDialogBuilder extends Dialog implements AlertDialogHandler {

    public interface OnConfirmListener {
        void onConfirm(View view, AlertDialogHandler handler);
    }

    public AlertDialogBuilder(Builder builder) {
        super(builder.context);
        // Must come before setContentView, since Android throws when a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tio_alert_dialog);
        if (getWindow() != null) {
            // Removes the window's default background, so only the inflated layout is drawn.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // With false, the back key and outside taps no longer close it; only the buttons, or the
        // listener through the handler, do.
        setCancelable(builder.cancelable);
        ((TextView) findViewById(R.id.tv_alert_message)).setText(builder.message);
        View cancelView = findViewById(R.id.tv_alert_cancel);
        // GONE rather than INVISIBLE, so with style 1 the cancel button takes no space in the
        // layout.
        cancelView.setVisibility(builder.style == 1 ? View.GONE : View.VISIBLE);
        cancelView.setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_alert_confirm).setOnClickListener(v -> {
            // With a listener set, the dialog stays open; the listener gets this dialog as its
            // handler and must dismiss it itself.
            if (builder.listener != null) {
                builder.listener.onConfirm(v, this);
            } else {
                dismiss();
            }
        });
    }

    public static class Builder {
        public final Context context;
        public String message;
        /**
         * Defaults: cancelable, and style 2, which shows both buttons.
         */
        public boolean cancelable = true;
        public int style = 2;
        public OnConfirmListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 1 shows the confirm button alone; any other value adds a cancel button.
         */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setOnConfirmListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds a new dialog on each call, so calling show() twice opens two dialogs.
         */
        public AlertDialogBuilder show() {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this);
            dialog.show();
            return dialog;
        }
    }
}

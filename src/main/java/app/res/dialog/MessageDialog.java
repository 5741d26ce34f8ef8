/*
 * Builds a one-button dialog from a Params value: the title and content are set directly, the
 * extra line shows only when it has text, and the button's only action is dismiss. One flag
 * controls both back-press cancelling and cancelling by outside touch. Any dismissal, whether by
 * the button or by a cancel, runs the callback given to setDismissCallback if one is set at that
 * moment.
 */
package app.res.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

import app.dialog.BaseDialog;

/**
 * One-button message dialog: title, content, an optional extra line and the button, which closes it.
 */
public class MessageDialog extends BaseDialog {
    private Runnable dismissCallback;

    public MessageDialog(Context context, Params params) {
        super(context);
        setContentView(R.layout.tio_message_dialog);
        setCancelable(params.cancelable);
        setCanceledOnTouchOutside(params.cancelable);
        ((TextView) findViewById(R.id.tv_title)).setText(params.title);
        ((TextView) findViewById(R.id.tv_content)).setText(params.content);
        TextView extraView = findViewById(R.id.tv_extra);
        extraView.setText(params.extra);
        // A null or empty extra hides the row with GONE, so it takes no space.
        extraView.setVisibility(TextUtils.isEmpty(params.extra) ? View.GONE : View.VISIBLE);
        TextView button = findViewById(R.id.tv_positiveBtn);
        button.setText(params.buttonText);
        button.setOnClickListener(v -> dismiss());
        // The listener reads the field only when the dialog closes, so a callback set after
        // construction, even after show, is still run.
        setOnDismissListener(d -> {
            if (dismissCallback != null) dismissCallback.run();
        });
    }

    public void setDismissCallback(Runnable callback) {
        this.dismissCallback = callback;
    }

    public static class Params {
        public final String title;
        public final String content;
        public final String buttonText;
        public final boolean cancelable;
        public final String extra;

        public Params(String title, String content, String buttonText, boolean cancelable, String extra) {
            this.title = title;
            this.content = content;
            this.buttonText = buttonText;
            this.cancelable = cancelable;
            this.extra = extra;
        }
    }
}

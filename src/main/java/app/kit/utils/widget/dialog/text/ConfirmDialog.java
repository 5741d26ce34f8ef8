/*
 * A question dialog configured by a Builder. The base dialog calls the content and button hooks
 * when it sets up its views. Button texts fall back to string resources. The title stays hidden
 * because setupTitle is not overridden.
 */
package app.kit.utils.widget.dialog.text;

import android.view.View;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

/**
 * A question with confirm and cancel. Both buttons only report to the listener, which closes the
 * dialog itself; without a listener they close it.
 */
public class ConfirmDialog extends BaseTextDialog {

    public interface Listener {
        void onConfirm(View view, ConfirmDialog dialog);

        void onCancel(View view, ConfirmDialog dialog);
    }

    /**
     * The builder is held by reference and its fields are read only when the hooks run, so setters
     * called on it before the views are set up still take effect.
     */
    public final Builder builder;

    public ConfirmDialog(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void setupContent(TextView content) {
        content.setText(builder.message);
    }

    @Override
    public void setupNegativeButton(TextView negativeButton) {
        // Only a null text falls back to the cancel string; an empty string is kept as given.
        negativeButton.setText(builder.negativeText != null ? builder.negativeText
                : getDialogContext().getString(R.string.cancel));
        negativeButton.setOnClickListener(v -> {
            // With a listener the dialog stays open until the listener calls close.
            if (builder.listener != null) builder.listener.onCancel(v, this);
            else close();
        });
    }

    @Override
    public void setupPositiveButton(TextView positiveButton) {
        positiveButton.setText(builder.positiveText != null ? builder.positiveText
                : getDialogContext().getString(R.string.sure));
        positiveButton.setOnClickListener(v -> {
            if (builder.listener != null) builder.listener.onConfirm(v, this);
            else close();
        });
    }

    public static class Builder {
        /**
         * The message is the only required value; positiveText and negativeText stay null unless
         * set, which selects the resource defaults.
         */
        public final String message;
        public String positiveText;
        public String negativeText;
        public Listener listener;

        public Builder(String message) {
            this.message = message;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialog build() {
            // build only creates the dialog; showing it is left to the caller.
            return new ConfirmDialog(this);
        }
    }
}

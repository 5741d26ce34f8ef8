/*
 * Edit dialog for setting a friend's note name, prefilled with the current note. As in the other
 * edit dialogs, the base drives title, input and button setup, and both buttons only forward to
 * the listener along with this dialog. Confirm sends the text as typed, so the listener receives
 * an empty string when the box is cleared.
 */
package app.chat.dialog;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

import app.utils.StringUtils;
import app.kit.utils.widget.dialog.edit.BaseEditDialog;

/**
 * 设置好友备注弹窗。
 *
 */
public class NoteFriendDialog extends BaseEditDialog {

    public interface NoteFriendListener {
        void onConfirm(View view, String noteName, NoteFriendDialog dialog);

        void onCancel(View view, NoteFriendDialog dialog);
    }

    public final String initialText;
    public final NoteFriendListener listener;
    public TextView inputView;

    /**
     * The listener is called without a null check from both buttons, so it must be set.
     */
    public NoteFriendDialog(String initialText, NoteFriendListener listener) {
        this.initialText = initialText;
        this.listener = listener;
    }

    @Override
    public void setupEditText(EditText inputView) {
        // Stored so the confirm click can read the note from it.
        this.inputView = inputView;
        inputView.setMinLines(1);
        inputView.setHint("");
        inputView.setText(StringUtils.toStringOrEmpty(initialText));
        // Limits new input to 30 characters. Because the filter is added after setText, the
        // prefilled note is not cut by it.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    @Override
    public void setupNegativeButton(TextView cancel) {
        cancel.setText(getDialogContext().getString(R.string.cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(v, NoteFriendDialog.this);
            }
        });
    }

    @Override
    public void setupPositiveButton(TextView sure) {
        sure.setText(getDialogContext().getString(R.string.agree));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note is not trimmed or checked; closing the dialog is up to the listener.
                listener.onConfirm(v, inputView.getText().toString(), NoteFriendDialog.this);
            }
        });
    }

    @Override
    public void setupTitle(TextView title) {
        title.setText(getDialogContext().getString(R.string.note_friend));
    }
}

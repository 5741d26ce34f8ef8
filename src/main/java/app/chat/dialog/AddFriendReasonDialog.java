/*
 * Shows an edit dialog where the user types a reason for a friend request, prefilled with text
 * supplied by the caller. The base edit dialog calls the setup hooks to fill in the title, the
 * input box and two buttons. Each button only forwards the click and this dialog to the listener,
 * so the listener decides whether and when the dialog closes. On confirm, the current text is read
 * from the view captured during input setup.
 */
package app.chat.dialog;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

import app.kit.utils.widget.dialog.edit.BaseEditDialog;

/**
 * 填写添加好友的原因弹窗。
 *
 */
public class AddFriendReasonDialog extends BaseEditDialog {

    public interface AddFriendListener {
        void onCancel(View view, AddFriendReasonDialog dialog);

        void onConfirm(View view, String reason, AddFriendReasonDialog dialog);
    }

    public final String initialText;
    public final AddFriendListener listener;
    public TextView inputView;

    /**
     * Both values are stored as given; the listener is called without a null check on each button
     * click, so it must be set before the user can press a button.
     */
    public AddFriendReasonDialog(String initialText, AddFriendListener listener) {
        this.initialText = initialText;
        this.listener = listener;
    }

    @Override
    public void setupEditText(EditText inputView) {
        // Kept so the confirm click can read the typed reason; setupEditText therefore has to run
        // before the positive button can be used.
        this.inputView = inputView;
        inputView.setHint(getDialogContext().getString(R.string.reason_add_friend));
        inputView.setText(initialText);
        // Limits new input to 30 characters.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    @Override
    public void setupNegativeButton(TextView cancel) {
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(v, AddFriendReasonDialog.this);
            }
        });
    }

    @Override
    public void setupPositiveButton(TextView sure) {
        sure.setText(R.string.agree);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(v, inputView.getText().toString(), AddFriendReasonDialog.this);
            }
        });
    }

    @Override
    public void setupTitle(TextView title) {
        title.setText(R.string.add_friend);
    }
}

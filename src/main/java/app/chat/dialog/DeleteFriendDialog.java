/*
 * Text-only confirmation dialog that asks whether to delete a friend. The base text dialog calls
 * the content and button hooks: the content is a centred confirmation message, and each button
 * just passes the click and this dialog to the listener. Any deletion and closing of the dialog
 * are left to that listener.
 */
package app.chat.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

import app.kit.utils.widget.dialog.text.BaseTextDialog;

/**
 * 删除好友弹窗
 *
 */
public class DeleteFriendDialog extends BaseTextDialog {

    public interface DeleteFriendListener {
        void onCancel(View view, DeleteFriendDialog dialog);

        void onConfirm(View view, DeleteFriendDialog dialog);
    }

    public final DeleteFriendListener listener;

    /**
     * The listener is used without a null check on every click, so it must not be null.
     */
    public DeleteFriendDialog(DeleteFriendListener listener) {
        this.listener = listener;
    }

    @Override
    public void setupNegativeButton(TextView cancel) {
        cancel.setText(getDialogContext().getString(R.string.cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(v, DeleteFriendDialog.this);
            }
        });
    }

    @Override
    public void setupPositiveButton(TextView sure) {
        sure.setText(getDialogContext().getString(R.string.agree));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted or closed here; the listener must do both.
                listener.onConfirm(v, DeleteFriendDialog.this);
            }
        });
    }

    @Override
    public void setupContent(TextView tipText) {
        tipText.setGravity(Gravity.CENTER);
        tipText.setText(getDialogContext().getString(R.string.delete_friend_confirm));
    }
}

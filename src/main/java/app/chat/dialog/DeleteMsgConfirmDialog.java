/*
 * Confirmation dialog for deleting a message, with a check box for also deleting the chat. Each
 * change to the check box is copied into a field. Confirm passes that flag to the listener, which
 * handles the deletion and closing. Cancel closes the dialog directly and does not notify anyone.
 */
package app.chat.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

import app.lib.common.listener.SimpleCheckedListener;

/**
 * 删除消息时的确认框。
 *
 */
public class DeleteMsgConfirmDialog extends CheckBoxDialog {

    public interface DeleteChatListener {
        void onConfirm(View view, DeleteMsgConfirmDialog dialog, boolean isAlsoDelChat);
    }

    public final DeleteChatListener listener;
    /**
     * Current check box state. setupCheckBox seeds the box from it, so setting it before the views
     * are built chooses whether the box starts ticked.
     */
    public boolean checked = false;

    public DeleteMsgConfirmDialog(DeleteChatListener listener) {
        this.listener = listener;
    }

    @Override
    public void setupTitle(TextView tv) {
        tv.setText(R.string.ask_delete_ver);
    }

    @Override
    public void setupNegativeButton(TextView tv) {
        tv.setText(R.string.cancel);

        tv.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void setupPositiveButton(TextView tv) {
        tv.setText(R.string.sure);

        tv.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void setupCheckBox(CheckBox checkBox) {
        checkBox.setText(R.string.also_del_chat);
        checkBox.setClickable(true);
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener(new SimpleCheckedListener() {
            @Override
            public void onChecked(CompoundButton buttonView, boolean isChecked) {
                // Keeps the base listener's handling, then records the new state so the confirm
                // click can read it.
                super.onChecked(buttonView, isChecked);
                checked = isChecked;
            }
        });
    }

    /**
     * Cancel never reaches the listener; it only closes this dialog.
     */
    private void onCancelClick(View view) {
        close();
    }

    private void onConfirmClick(View view) {
        // With no listener, confirm does nothing and the dialog stays open.
        if (listener != null) {
            listener.onConfirm(view, this, checked);
        }
    }
}

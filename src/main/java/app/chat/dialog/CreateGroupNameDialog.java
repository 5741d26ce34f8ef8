/*
 * Asks for a group name in an edit dialog while a group is being created. The base edit dialog
 * drives the setup hooks. The buttons forward to a listener: its default cancel closes the dialog,
 * while confirm must be supplied and receives the typed name with the dialog, leaving closing to
 * the listener.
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
 * 建群时输入群名称的弹窗
 */
public class CreateGroupNameDialog extends BaseEditDialog {

    /**
     * An abstract class rather than an interface, so callers only override onConfirm and inherit a
     * cancel that just closes the dialog.
     */
    public static abstract class CreateGroupListener {
        public void onCancel(View view, CreateGroupNameDialog dialog) {
            dialog.close();
        }

        public abstract void onConfirm(View view, String groupName, CreateGroupNameDialog dialog);
    }

    public final CreateGroupListener listener;
    public TextView inputView;

    public CreateGroupNameDialog(CreateGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public void setupEditText(EditText inputView) {
        // Stored for the confirm click, which reads the name from it.
        this.inputView = inputView;
        inputView.setHint(getDialogContext().getString(R.string.create_group_name));
        inputView.setMinLines(1);
        // Names are limited to 30 characters. The text is passed on without any check, so
        // onConfirm receives an empty string when nothing was typed.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    @Override
    public void setupNegativeButton(TextView cancel) {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(v, CreateGroupNameDialog.this);
            }
        });
    }

    @Override
    public void setupPositiveButton(TextView sure) {
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace is not trimmed; the name reaches the listener exactly as typed.
                listener.onConfirm(v, inputView.getText().toString(), CreateGroupNameDialog.this);
            }
        });
    }

    @Override
    public void setupTitle(TextView title) {
        title.setText(R.string.group_name);
    }

}

/*
 * Once the base dialog's view setup has run, initViews finds the title, input and button views by
 * id in the fixed edit layout and passes each to its abstract hook.
 */
package app.kit.utils.widget.dialog.edit;

import android.widget.EditText;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

import app.kit.utils.widget.dialog.BaseDialog;

/**
 * Title, one input and two buttons; subclasses fill each through its hook.
 */
public abstract class BaseEditDialog extends BaseDialog {

    @Override
    public int getLayoutId() {
        return R.layout.tio_edit_dialog;
    }

    @Override
    public void initViews() {
        // The base setup runs first, before any findView lookup or hook call.
        super.initViews();
        setupTitle(findView(R.id.tv_title));
        setupEditText(findView(R.id.et_input));
        setupNegativeButton(findView(R.id.tv_negativeBtn));
        setupPositiveButton(findView(R.id.tv_positiveBtn));
    }

    public abstract void setupTitle(TextView title);

    public abstract void setupEditText(EditText inputView);

    public abstract void setupNegativeButton(TextView negativeButton);

    public abstract void setupPositiveButton(TextView positiveButton);
}

/*
 * Abstract base for dialogs that show a title, a check box and two buttons from one fixed layout.
 * When the views are initialised, it looks up those four views by id and passes each one to a
 * subclass hook, so subclasses only set text and behaviour.
 */
package app.chat.dialog;

import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

import app.kit.utils.widget.dialog.BaseDialog;

/**
 * 选中框式弹框。
 *
 */
public abstract class CheckBoxDialog extends BaseDialog {

    @Override
    public void initViews() {
        super.initViews();

        TextView title = findView(R.id.tv_title);
        TextView negativeBtn = findView(R.id.tv_negativeBtn);
        TextView positiveBtn = findView(R.id.tv_positiveBtn);
        CheckBox checkBox = findView(R.id.checkBox);

        // The hooks run title first and check box last, after the base dialog has set up its own
        // views.
        setupTitle(title);
        setupNegativeButton(negativeBtn);
        setupPositiveButton(positiveBtn);
        setupCheckBox(checkBox);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tio_oper_check_dialog;
    }

    public abstract void setupCheckBox(CheckBox checkBox);

    public abstract void setupNegativeButton(TextView tv);

    public abstract void setupPositiveButton(TextView tv);

    public abstract void setupTitle(TextView tv);
}

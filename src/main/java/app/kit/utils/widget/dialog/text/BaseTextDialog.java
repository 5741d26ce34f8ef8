package app.kit.utils.widget.dialog.text;

import android.view.View;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

import app.kit.utils.widget.dialog.BaseDialog;

/**
 * Optional title, a text and two buttons; subclasses fill each through its hook. The title is
 * hidden unless setupTitle is overridden.
 */
public abstract class BaseTextDialog extends BaseDialog {

    @Override
    public int getLayoutId() {
        return R.layout.tio_text_dialog;
    }

    @Override
    public void initViews() {
        super.initViews();
        setupTitle(findView(R.id.tv_title));
        setupContent(findView(R.id.tv_content));
        setupNegativeButton(findView(R.id.tv_negativeBtn));
        setupPositiveButton(findView(R.id.tv_positiveBtn));
    }

    public void setupTitle(TextView title) {
        title.setVisibility(View.GONE);
    }

    public abstract void setupContent(TextView content);

    public abstract void setupNegativeButton(TextView negativeButton);

    public abstract void setupPositiveButton(TextView positiveButton);
}

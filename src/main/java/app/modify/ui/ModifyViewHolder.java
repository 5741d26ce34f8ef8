/*
 * Inflates the modify screen layout and caches the title bar, the title bar's right-hand text used
 * as the save button, the word-count label and the input field.
 */
package app.modify.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

public class ModifyViewHolder {
    public final View root;
    public final WtTitleBar titleBar;
    public final TextView saveButton;
    public final TextView wordCount;
    public final EditText editText;

    public ModifyViewHolder(Context context) {
        // Inflated without a parent, so the root gets no layout params from the XML until it is
        // attached.
        root = LayoutInflater.from(context).inflate(R.layout.tio_modify_activity, null);
        titleBar = root.findViewById(R.id.titleBar);
        saveButton = titleBar.getTvRight();
        wordCount = root.findViewById(R.id.tv_wordCount);
        editText = root.findViewById(R.id.et_content);
    }
}

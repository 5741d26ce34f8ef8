/*
 * Stand-in for com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder of QMUI Android (not served by
 * Maven Central): builds a QMUIDialog with an optional title above the builder's content.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public abstract class QMUIDialogBuilder {
    protected final Context context;
    private String title;

    public QMUIDialogBuilder(Context context) {
        this.context = context;
    }

    public QMUIDialogBuilder setSkinManager(QMUISkinManager skinManager) {
        return this;
    }

    public QMUIDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    protected abstract void onCreateContent(QMUIDialog dialog, LinearLayout parent);

    public QMUIDialog create(int style) {
        QMUIDialog dialog = new QMUIDialog(context, style);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            titleView.setPadding(padding, padding, padding, padding);
            root.addView(titleView);
        }
        onCreateContent(dialog, root);
        dialog.setContentView(root);
        return dialog;
    }
}

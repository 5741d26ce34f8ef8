/*
 * Stand-in for com.qmuiteam.qmui.widget.dialog.QMUIDialog of QMUI Android (not served by Maven
 * Central): a dialog with a title and a list of menu items (MenuDialogBuilder).
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.skin.QMUISkinManager;

import java.util.ArrayList;
import java.util.List;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int styleRes) {
        super(context, styleRes);
    }

    public static class MenuDialogBuilder extends QMUIDialogBuilder {
        private final List<CharSequence> items = new ArrayList<>();
        private DialogInterface.OnClickListener listener;

        public MenuDialogBuilder(Context context) {
            super(context);
        }

        @Override
        public MenuDialogBuilder setSkinManager(QMUISkinManager skinManager) {
            super.setSkinManager(skinManager);
            return this;
        }

        public MenuDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            for (CharSequence item : items) this.items.add(item);
            this.listener = listener;
            return this;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                TextView itemView = new TextView(context);
                itemView.setText(items.get(i));
                itemView.setPadding(padding, padding, padding, padding);
                itemView.setOnClickListener(v -> {
                    if (listener != null) listener.onClick(dialog, index);
                });
                parent.addView(itemView);
            }
        }
    }
}

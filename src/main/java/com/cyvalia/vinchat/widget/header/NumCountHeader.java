/*
 * A header row holding one full-width TextView with centred text and 12 dp of padding on every
 * side. setCenterText is the only way to change it.
 */
package com.cyvalia.vinchat.widget.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 列表头部：居中显示一行数量文字（如“5 个群聊”）
 */
public class NumCountHeader extends FrameLayout {
    private final TextView centerText;

    public NumCountHeader(Context context) {
        super(context);
        centerText = new TextView(context);
        centerText.setGravity(Gravity.CENTER);
        // 12 dp is converted to pixels for the screen density; for example, 36 px at 3x.
        int padding = SizeUtils.dp2px(12);
        centerText.setPadding(padding, padding, padding, padding);
        // Full width lets the centre gravity place the text in the middle of the list, not just
        // the middle of the text's own width.
        addView(centerText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCenterText(String text) {
        centerText.setText(text);
    }
}

/*
 * Stand-in for com.qmuiteam.qmui.widget.popup.QMUIPopup of QMUI Android (not served by Maven
 * Central): a PopupWindow shown under (or, offset, over) its anchor. Looks (radius, shadow, arrow,
 * animation, skin) are kept but not drawn.
 */
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class QMUIPopup {
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int ANIM_GROW_FROM_CENTER = 3;

    private final PopupWindow window;
    private int offsetX;
    private int offsetYIfBottom;

    QMUIPopup(Context context, int width, int maxHeight, View content) {
        window = new PopupWindow(content, width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
    }

    public QMUIPopup radius(int radius) {
        return this;
    }

    public QMUIPopup animStyle(int animStyle) {
        return this;
    }

    public QMUIPopup preferredDirection(int direction) {
        return this;
    }

    public QMUIPopup shadow(boolean shadow) {
        return this;
    }

    public QMUIPopup arrow(boolean arrow) {
        return this;
    }

    public QMUIPopup skinManager(QMUISkinManager skinManager) {
        return this;
    }

    public QMUIPopup onDismiss(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
        return this;
    }

    public QMUIPopup offsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public QMUIPopup offsetYIfBottom(int offsetYIfBottom) {
        this.offsetYIfBottom = offsetYIfBottom;
        return this;
    }

    public QMUIPopup show(View anchor) {
        window.showAsDropDown(anchor, offsetX, offsetYIfBottom);
        return this;
    }

    public void dismiss() {
        window.dismiss();
    }
}

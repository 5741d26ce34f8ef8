/*
 * Stand-in for com.qmuiteam.qmui.util.QMUIDisplayHelper of QMUI Android (not served by Maven
 * Central): dp to px.
 */
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIDisplayHelper {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

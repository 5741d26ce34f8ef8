/*
 * Stand-in for com.qmuiteam.qmui.skin.QMUISkinManager of QMUI Android (not served by Maven
 * Central): the app uses the default skin only, so the manager carries no state.
 */
package com.qmuiteam.qmui.skin;

import android.content.Context;

public class QMUISkinManager {
    private static QMUISkinManager defaultInstance;

    public static QMUISkinManager defaultInstance(Context context) {
        if (defaultInstance == null) defaultInstance = new QMUISkinManager();
        return defaultInstance;
    }
}

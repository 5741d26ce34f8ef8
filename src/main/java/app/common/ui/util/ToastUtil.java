/*
 * All three public overloads lead into the private show(text, duration), which uses the
 * application context from Utils, so no activity is needed.
 */
package app.common.ui.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

/**
 * The app's one toast. Callers on a worker thread are moved to the main thread first.
 */
public class ToastUtil {

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(@StringRes int resId) {
        show(Utils.getApp().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(String text, int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Posts the same call to the main looper, where the thread check passes and the toast
            // is made.
            new Handler(Looper.getMainLooper()).post(() -> show(text, duration));
            return;
        }
        Toast.makeText(Utils.getApp(), text, duration).show();
    }
}

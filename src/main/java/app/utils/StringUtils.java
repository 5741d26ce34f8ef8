/*
 * Small string helpers: a compact counter label, a clipboard copy through the application context,
 * null-tolerant length, equality and conversion, list joining and whitespace removal.
 */
package app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.List;

public class StringUtils {

    public static String formatCount(long count) {
        // Below 1000 the number is returned as is, negatives included. Above that, one truncated
        // decimal follows: 1250 gives 1.2K, 1050 gives 1K and 999999 gives 999.9K. There is no
        // larger unit, so 2500000 gives 2500K.
        if (count < 1000) return "" + count;
        long q = count / 1000;
        long r = count % 1000;
        if (r < 100) return q + "K";
        else return q + "." + (r / 100) + "K";
    }

    public static void copyToClipboard(CharSequence text) {
        // Uses the application from Utils.getApp, so no caller context is needed; the clip label
        // is null.
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        cm.setPrimaryClip(clip);
    }

    public static int safeLength(String text) {
        if (TextUtils.isEmpty(text)) return 0;
        else return text.length();
    }

    public static boolean equalsNullSafe(String a, String b) {
        if (a == null) return b == null;
        return a.equals(b);
    }

    public static String join(List<String> stringList) {
        return joinWith(stringList, ",");
    }

    public static String joinWith(List<String> list, String delimiter) {
        // Null or empty lists give null, not an empty string; a null element is appended as the
        // text "null".
        if (list == null || list.size() == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int length = list.size();
        for (int i = 0; i < length; i++) {
            builder.append(list.get(i));
            if (i < length - 1) {
                builder.append(delimiter);
            }
        }
        return builder.toString();
    }

    public static String toStringOrEmpty(CharSequence charSequence) {
        return charSequence != null ? String.valueOf(charSequence) : "";
    }

    public static String removeWhitespace(String content) {
        if (content == null) {
            return null;
        } else {
            final StringBuilder builder = new StringBuilder();
            builder.append(content);
            // Walking from the end means each deletion shifts only characters already checked.
            // Only space, newline, tab and carriage return are removed; other Unicode whitespace
            // stays.
            for (int i = builder.length() - 1; i >= 0; i--) {
                if (' ' == builder.charAt(i) || '\n' == builder.charAt(i) || '\t' == builder.charAt(i)
                        || '\r' == builder.charAt(i)) {
                    builder.deleteCharAt(i);
                }
            }
            return builder.toString();
        }
    }
}

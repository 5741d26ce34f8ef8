/*
 * Finds matches in lower-cased copies of both strings but sets the spans on the original text, so
 * the text keeps its casing.
 */
package app.core.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Colours every occurrence of a keyword in a text, ignoring case.
 */
public class HighlightUtils {

    public static CharSequence highlight(int color, String text, String keyword) {
        SpannableString span = new SpannableString(text);
        if (keyword == null || keyword.isEmpty()) return span;
        String lower = text.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        // Each search resumes after the whole match, so matches never overlap: in "aaaa" with the
        // key "aa", the spans cover 0 to 2 and 2 to 4.
        for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
            span.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}

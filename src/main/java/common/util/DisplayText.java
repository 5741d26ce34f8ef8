package common.util;

import android.text.Html;

public class DisplayText {

    /**
     * Server text as shown on screen: HTML entities (&amp;lt; &amp;amp; ...) become their characters.
     * Null stays null.
     */
    public static String toDisplayText(String text) {
        if (text == null || text.indexOf('&') < 0) return text;
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    public static String trim(String text) {
        return text == null ? null : text.trim();
    }
}

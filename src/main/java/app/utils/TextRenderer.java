package app.utils;

import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Message text into a TextView, web addresses made tappable.
 */
public class TextRenderer {
    /**
     * @param flags 0 = links on; other values are Linkify masks
     */
    public static void render(TextView textView, CharSequence text, int flags) {
        textView.setText(text == null ? "" : text);
        Linkify.addLinks(textView, flags == 0 ? Linkify.WEB_URLS : flags);
    }
}

package app.newsfeed.base.util;

import android.widget.TextView;

public class TextViewUtil {

    /**
     * The view's text without surrounding blanks.
     */
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }
}

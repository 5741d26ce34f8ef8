package app.widget.titlebar;

import android.widget.TextView;

/**
 * Fills a title bar's left, title and right texts; each is left as it is unless overridden.
 */
public class TitleBarBinder {

    public void bindLeftView(TextView textView) {
    }

    public void bindRightView(TextView textView) {
    }

    public void bindTitleView(TextView textView) {
    }
}

package app.ui;

import com.cyvalia.vinchat.R;

/**
 * Texts of the two-action title bar (LinkTextBinder).
 */
public class UiStrings {
    public static final int leftText = R.string.cancel;
    public static final int rightText = R.string.sure;
    public static final int titleText = R.string.app_name;
}

/*
 * Base dialog that removes the title bar and clears the window background, with setters for the
 * window's animation, width and gravity.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog without title or window background, with helpers for the window's animation, width and
 * gravity.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // Android requires requestWindowFeature before any content is set, so subclasses must set
        // their content after this constructor runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setAnimationStyle(int style) {
        // Each window setter skips the call when getWindow() returns null.
        if (getWindow() != null) getWindow().setWindowAnimations(style);
    }

    public void setFullWidth() {
        if (getWindow() != null) {
            // Only the width fills the screen. The height still wraps the content.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setGravity(int gravity) {
        if (getWindow() != null) getWindow().setGravity(gravity);
    }
}

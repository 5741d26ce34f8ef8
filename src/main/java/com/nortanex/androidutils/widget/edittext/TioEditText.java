/*
 * An EditText that adds getSubmitText for form input. It trims the text and returns null when
 * nothing remains, so callers test a single null case rather than empty or blank strings.
 */
package com.nortanex.androidutils.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText whose submitted value is its trimmed text, or null when nothing is left.
 */
public class TioEditText extends AppCompatEditText {

    public TioEditText(Context context) {
        super(context);
    }

    public TioEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TioEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getSubmitText() {
        // A null Editable counts as empty. For example, "  hi " gives "hi", and "   " gives null.
        String text = getText() == null ? "" : getText().toString().trim();
        return text.isEmpty() ? null : text;
    }
}

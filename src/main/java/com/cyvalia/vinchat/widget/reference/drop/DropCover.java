package com.cyvalia.vinchat.widget.reference.drop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The cover the main screen draws an unread badge on while it is dragged away.
 */
public class DropCover extends View {
    public DropCover(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

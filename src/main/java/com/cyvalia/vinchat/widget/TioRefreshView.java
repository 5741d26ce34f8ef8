/*
 * A SwipeRefreshLayout with the two usual constructors, so it can be built in code or inflated
 * from XML. It adds no behaviour of its own.
 */
package com.cyvalia.vinchat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container of the app's lists.
 */
public class TioRefreshView extends SwipeRefreshLayout {

    public TioRefreshView(Context context) {
        super(context);
    }

    public TioRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}

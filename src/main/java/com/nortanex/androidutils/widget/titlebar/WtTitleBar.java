/*
 * A title bar that inflates its layout into itself and keeps the title and right-hand TextViews
 * for later calls. The one-argument constructor passes null attributes to the two-argument one, so
 * views built in code and views inflated from XML go through the same setup.
 */
package com.nortanex.androidutils.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvalia.vinchat.R;

/**
 * Title bar: a back button that finishes the activity, the title (XML attribute wt_title) and a
 * right text the screen uses as its action.
 */
public class WtTitleBar extends RelativeLayout {
    private final TextView titleView;
    private final TextView rightView;

    public WtTitleBar(Context context) {
        this(context, null);
    }

    public WtTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.wt_title_bar, this, true);
        titleView = findViewById(R.id.wt_title);
        rightView = findViewById(R.id.wt_right);
        // The back tap finishes the screen only when the bar's context is the Activity itself.
        // With any other context the tap does nothing.
        findViewById(R.id.wt_back).setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        // With null attrs the title attribute is absent, so the title starts empty. The array is
        // recycled once the value has been read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WtTitleBar);
        titleView.setText(array.getString(R.styleable.WtTitleBar_wt_title));
        array.recycle();
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Returns the TextView itself, so callers set its text and click listener directly, as
     * TioBrowserActivity does for its menu.
     */
    public TextView getTvRight() {
        return rightView;
    }
}

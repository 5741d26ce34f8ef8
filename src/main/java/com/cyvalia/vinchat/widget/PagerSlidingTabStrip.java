package com.cyvalia.vinchat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The main screen's tab strip under the pager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** Told when a tab's page comes into view. */
    public interface TabShowListener {
        void onTabShow(int position);
    }

    /** Told when a tab's page leaves the view. */
    public interface TabHideListener {
        void onTabHide(int position);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

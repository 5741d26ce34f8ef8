/*
 * A horizontal strip of equal-width tabs kept in step with a ViewPager. setViewPager rebuilds the
 * tabs from the adapter, makes a tap jump to its page, and registers a page-change listener that
 * calls select. select is the only place the selected tab changes. It calls the hide listener for
 * the old position before the show listener for the new one. Each TabView holds its own badge
 * count and draws the badge over its children.
 */
package com.cyvalia.vinchat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.function.IntUnaryOperator;

import app.home.badge.TextPaintCache;

/**
 * The main screen's tab strip under the pager: one tab (icon, title, unread badge) per page. A tap
 * selects the page; when the selected page changes, the old one is told it is hidden and the new
 * one that it is shown.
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

    private final LinearLayout tabsContainer;
    private TabShowListener showListener;
    private TabHideListener hideListener;
    /**
     * -1 means no tab is selected yet. The first select therefore fires show but not hide.
     */
    private int currentPosition = -1;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to the strip's width, so the weighted tabs divide that width
        // instead of shrinking to fit their content.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTabShowListener(TabShowListener listener) {
        showListener = listener;
    }

    public void setOnTabHideListener(TabHideListener listener) {
        hideListener = listener;
    }

    /**
     * Builds the tabs from the pager's adapter (page titles) and the icon of each position.
     */
    public void setViewPager(final ViewPager pager, IntUnaryOperator iconOfPosition) {
        PagerAdapter adapter = pager.getAdapter();
        tabsContainer.removeAllViews();
        // The pager must already have an adapter; getCount is called on it directly.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext(), iconOfPosition.applyAsInt(i), adapter.getPageTitle(i));
            // false switches pages without the scroll animation. The strip itself updates through
            // the page-change listener added below.
            tab.setOnClickListener(v -> pager.setCurrentItem(position, false));
            // Width 0 with weight 1 splits the width evenly. For example, 4 tabs on a 1080 px
            // strip get 270 px each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Each call adds one more listener to the pager. The same-position check in select keeps
        // repeated notifications from firing the listeners twice.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Reset so that the next select always runs, even when the pager's current item matches
        // the old selection. This marks the new tabs and fires show, but never hide.
        currentPosition = -1;
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        // Selecting the page that is already selected fires no listener.
        if (position == currentPosition) {
            return;
        }
        int previous = currentPosition;
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Exactly one tab is marked selected. A position outside the tab range leaves every
            // tab unmarked.
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
        // Hide runs only when an earlier tab existed, and always before show.
        if (previous >= 0 && hideListener != null) {
            hideListener.onTabHide(previous);
        }
        if (showListener != null) {
            showListener.onTabShow(position);
        }
    }

    /**
     * Unread count on a tab; 0 hides the badge.
     */
    public void setBadge(int position, int count) {
        // getChildAt returns null for a position with no tab, so a badge for an unknown position
        // is ignored.
        TabView tab = (TabView) tabsContainer.getChildAt(position);
        if (tab != null) {
            tab.setBadge(count);
        }
    }

    public int getBadge(int position) {
        TabView tab = (TabView) tabsContainer.getChildAt(position);
        // A position with no tab reads as a count of 0.
        return tab == null ? 0 : tab.badge;
    }

    private static class TabView extends LinearLayout {
        int badge;

        TabView(Context context, int iconRes, CharSequence title) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setWillNotDraw(false);
            ImageView icon = new ImageView(context);
            // 0 means no icon. The ImageView is still added but left empty, so the title keeps its
            // place.
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            }
            addView(icon);
            TextView text = new TextView(context);
            text.setText(title);
            text.setTextSize(11);
            addView(text);
        }

        void setBadge(int count) {
            badge = count;
            // Redraws the tab so dispatchDraw paints the new count.
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            // Zero and negative counts draw nothing.
            if (badge <= 0) {
                return;
            }
            TextPaintCache cache = TextPaintCache.getInstance();
            // Counts above 99 are capped; for example, 150 shows as "99+".
            String text = badge > 99 ? "99+" : String.valueOf(badge);
            // The radius is 0.8 times the cached text size. The centre sits one radius below the
            // top, so the circle touches the tab's top edge, and MARGIN to the right of the tab's
            // horizontal middle.
            float radius = TextPaintCache.TEXT_SIZE * 0.8f;
            float cx = getWidth() / 2f + TextPaintCache.MARGIN;
            float cy = radius;
            canvas.drawCircle(cx, cy, radius, cache.getPaint());
            canvas.drawText(text, cx, cy + cache.getTextBaseline(), cache.getTextPaint());
        }
    }
}

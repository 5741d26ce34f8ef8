/*
 * Connects BaseTabPagerAdapter to a ViewPager and a PagerSlidingTabStrip. The constructor sets up
 * the pager, registers a listener that forwards page selection and scrolling to the tab fragment
 * at that position, and attaches itself as the adapter. Show and hide callbacks from the tab strip
 * go to the fragment at the given position.
 */
package app.home.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cyvalia.vinchat.widget.PagerSlidingTabStrip;

import lib.base.pager.PageChangeListener;

public class MainTabPagerAdapter extends BaseTabPagerAdapter implements PagerSlidingTabStrip.TabShowListener, PagerSlidingTabStrip.TabHideListener {

    public MainTabPagerAdapter(boolean includeHiddenTab, FragmentManager fragmentManager, ViewPager viewPager, Context context) {
        super(includeHiddenTab, fragmentManager, context);
        // The limit equals the number of tabs, so every tab page stays alive and keeps its state
        // while others are shown.
        viewPager.setOffscreenPageLimit(getFragmentCount());
        // true draws pages in reverse order, which the transformer needs when it changes alpha on
        // pages that overlap.
        viewPager.setPageTransformer(true, new FadePageTransformer());
        viewPager.addOnPageChangeListener(new PageChangeListener(viewPager) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Positions are array slots, so getItem(position) returns the matching tab fragment even
                // when the hidden tab is excluded.
                MainTabPagerAdapter.this.getItem(position).onPageSelected();
            }

            @Override
            public void onPageScrolled(int position, int positionOffsetPixels, boolean isLeft) {
                super.onPageScrolled(position, positionOffsetPixels, isLeft);
                MainTabPagerAdapter.this.getItem(position).onPageScrolled(positionOffsetPixels, isLeft);
            }
        });
        // The adapter is attached last, after the pager is configured and its listener is
        // registered.
        viewPager.setAdapter(this);
    }

    @Override
    public void onTabShow(int position) {
        // Position is an array slot, so it works the same way with or without the hidden tab.
        getItem(position).onShow();
    }

    @Override
    public void onTabHide(int position) {
        getItem(position).onHide();
    }
}

package lib.base.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener that reports scrolling with its direction: isLeft is true while the pages
 * move towards the next page.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ViewPager viewPager;
    private int lastOffsetPixels;

    public PageChangeListener(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        boolean isLeft = positionOffsetPixels > lastOffsetPixels;
        lastOffsetPixels = positionOffsetPixels;
        onPageScrolled(position, positionOffsetPixels, isLeft);
    }

    public void onPageScrolled(int position, int positionOffsetPixels, boolean isLeft) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Fades pager pages by their distance from the center, so alpha is 1 - |position|: at position
 * -0.25 the page alpha is 0.75, and pages a full width or more away are hidden.
 */
package app.home.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FadePageTransformer implements ViewPager.PageTransformer {

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View page, float position) {
        // Pages to the left of the neighbour page are fully transparent.
        if (position < -1) {
            page.setAlpha(0);

        } else if (position < 0) {
            page.setAlpha(position + 1);

        } else if (position < 1) {
            page.setAlpha(1 - position);

        } else {
            page.setAlpha(0);
        }
    }
}

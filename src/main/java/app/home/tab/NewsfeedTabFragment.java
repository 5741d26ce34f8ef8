/*
 * Runs the newsfeed tab, the one BaseTabPagerAdapter leaves out unless includeHiddenTab is set.
 * setupViews fits the status bar and places a NewsfeedFragment in its container through the
 * hosting activity. reload calls that fragment's onReload.
 */
package app.home.tab;

import android.view.ViewGroup;

import com.cyvalia.vinchat.R;

import app.core.BaseActivity;
import app.home.base.BaseTabFragment;
import app.newsfeed.ui.NewsfeedFragment;
import lib.base.ui.FragmentHost;

public class NewsfeedTabFragment extends BaseTabFragment {

    public NewsfeedFragment newsfeedFragment;

    @Override
    public void reload() {
        super.reload();
        if (newsfeedFragment != null) {
            // This tab's reload goes to onReload, where the other tabs call reload, reloadData or
            // refresh.
            newsfeedFragment.onReload();
        }
    }

    @Override
    public void onPageScrolled(int positionOffsetPixels, boolean isLeft) {
        super.onPageScrolled(positionOffsetPixels, isLeft);
        setStatusBarLightMode(true);
    }

    @Override
    public void setupViews() {
        ViewGroup fl_statusBar = findView(R.id.fl_statusBar);
        fitStatusBar(fl_statusBar);

        newsfeedFragment = new NewsfeedFragment();

        // The id must exist in this tab's inflated layout for the add to find it.
        newsfeedFragment.setContainerId(R.id.newsfeed_fragment_container);

        FragmentHost currActivity = (BaseActivity) getActivity();
        if (currActivity != null) {
            currActivity.addFragment(newsfeedFragment);
        }
    }

}

/*
 * Runs the group list tab. setupViews fits the status bar, sets the title from the tab's title
 * resource, and places a GroupListFragment in the group container through the hosting activity.
 * reload forwards to that list once it exists.
 */
package app.home.tab;

import android.view.ViewGroup;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.widget.titlebar.HomeTitleBar;

import app.core.BaseActivity;
import app.group.ui.GroupListFragment;
import app.home.base.BaseTabFragment;
import lib.base.ui.FragmentHost;

/**
 * 群聊列表页面
 */
public class GroupTabFragment extends BaseTabFragment {
    public HomeTitleBar titleBar;

    public GroupListFragment groupFragment;

    @Override
    public void setupViews() {
        titleBar = findView(R.id.homeTitleBar);

        ViewGroup fl_statusBar = findView(R.id.fl_statusBar);
        fitStatusBar(fl_statusBar);
        titleBar.setTitle(
                getString(this.getTab().titleRes)
        );

        groupFragment = new GroupListFragment();
        // The list is placed in R.id.group_fragment_container, which is inside this tab's inflated
        // layout.
        groupFragment.setContainerId(R.id.group_fragment_container);

        FragmentHost currActivity = (BaseActivity) getActivity();
        if (currActivity != null) {
            currActivity.addFragment(groupFragment);
        }
    }

    @Override
    public void reload() {
        super.reload();

        // Null before setupViews runs, so an early reload only reaches the base class.
        if (groupFragment != null) {
            groupFragment.reload();
        }
    }

    @Override
    public void onPageScrolled(int positionOffsetPixels, boolean isLeft) {
        super.onPageScrolled(positionOffsetPixels, isLeft);
        // Same light status bar as the chat and friends tabs.
        setStatusBarLightMode(true);
    }
}

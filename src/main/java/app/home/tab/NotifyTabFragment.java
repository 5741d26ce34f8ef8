/*
 * Runs the notifications tab. setupViews fits the status bar and places a NotificationsFragment in
 * the notify container through the hosting activity. reload asks that fragment to reload its data
 * once it has been created.
 */
package app.home.tab;

import android.view.ViewGroup;

import com.cyvalia.vinchat.R;

import app.core.BaseActivity;
import app.home.base.BaseTabFragment;
import app.notifications.fragment.NotificationsFragment;
import lib.base.ui.FragmentHost;

public class NotifyTabFragment extends BaseTabFragment {
    public NotificationsFragment notifyFragment;

    @Override
    public void reload() {
        super.reload();
        if (notifyFragment != null) {
            // Null before setupViews runs, so an earlier reload only reaches the base class.
            notifyFragment.reloadData();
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

        // A new instance is made each time setupViews runs and is handed to the activity to add.
        notifyFragment = new NotificationsFragment();
        notifyFragment.setContainerId(R.id.notify_fragment_container);

        FragmentHost currActivity = (BaseActivity) getActivity();
        if (currActivity != null) {
            currActivity.addFragment(notifyFragment);
        }
    }
}

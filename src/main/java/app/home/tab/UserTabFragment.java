/*
 * Runs the profile tab. It places a UserFragment in its container through the hosting activity,
 * and reload makes that fragment fetch the current user again.
 */
package app.home.tab;

import com.cyvalia.vinchat.R;

import app.core.BaseActivity;
import app.home.base.BaseTabFragment;
import app.user.ui.UserFragment;
import lib.base.ui.FragmentHost;

public class UserTabFragment extends BaseTabFragment {
    public UserFragment userFragment;

    @Override
    public void reload() {
        super.reload();
        if (userFragment != null) {
            userFragment.refresh();
        }
    }

    @Override
    public void onPageScrolled(int positionOffsetPixels, boolean isLeft) {
        super.onPageScrolled(positionOffsetPixels, isLeft);
        // Passes false where the other tabs pass true.
        setStatusBarLightMode(false);
    }

    @Override
    public void setupViews() {
        // The status bar is not fitted here; UserFragment does it in its initView.
        userFragment = new UserFragment();
        userFragment.setContainerId(R.id.user_fragment_container);

        FragmentHost currActivity = (BaseActivity) getActivity();
        if (currActivity != null) {
            currActivity.addFragment(userFragment);
        }
    }
}

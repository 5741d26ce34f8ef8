/*
 * A base activity that hosts fragments: each transaction uses the container id the fragment
 * reports and is committed with commit(), so it runs later on the main thread rather than at once.
 * commit() also throws if called after the activity has saved its state. The status-bar helpers
 * forward to BarUtils for this activity.
 */
package app.lib.android.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.BarUtils;

import app.common.core.base.BaseFragment;
import lib.base.ui.FragmentHost;

/**
 * Base of the app's activities: puts fragments into the container they name and sets up the
 * status bar.
 */
public abstract class ActivityContext extends AppCompatActivity implements FragmentHost {

    public ActivityContext getActivity() {
        return this;
    }

    public FragmentActivity getHostActivity() {
        return this;
    }

    @Override
    public <T extends BaseFragment> T addFragment(T fragment) {
        // Returns the same fragment so a caller can add and keep a reference in one expression.
        getSupportFragmentManager().beginTransaction().add(fragment.getContainerId(), fragment).commit();
        return fragment;
    }

    public <T extends BaseFragment> void replaceFragment(T fragment) {
        // replace removes whatever fragments are already in that container before adding this one.
        getSupportFragmentManager().beginTransaction().replace(fragment.getContainerId(), fragment).commit();
    }

    public void showFragment(BaseFragment fragment) {
        // show and hide only change visibility; the fragment stays added and keeps its state.
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    public void hideFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
    }

    public void transparentStatusBar() {
        BarUtils.transparentStatusBar(this);
    }

    public void setStatusBarLightMode(boolean isLightMode) {
        BarUtils.setStatusBarLightMode(this, isLightMode);
    }

    public void addMarginTopEqualStatusBarHeight(View view) {
        BarUtils.addMarginTopEqualStatusBarHeight(view);
    }
}

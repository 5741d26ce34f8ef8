package app.home.base;

import android.os.Bundle;

import com.blankj.utilcode.util.BarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import app.common.core.base.BaseFragment;
import app.main.tab.MainTab;

/**
 * A page of the main screen's pager. The pager adapter sets its tab and forwards selection,
 * scrolling, show and hide to it. A page with @Subscribe methods is on EventBus while it lives.
 */
public abstract class FragmentBase extends BaseFragment {
    private MainTab tab;

    public MainTab getTab() {
        return tab;
    }

    public void setTab(MainTab tab) {
        this.tab = tab;
    }

    public void reload() {
    }

    public void onPageSelected() {
    }

    public void onPageScrolled(int positionOffsetPixels, boolean isLeft) {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public boolean isImmersive() {
        return false;
    }

    public void setStatusBarLightMode(boolean isLightMode) {
        BarUtils.setStatusBarLightMode(getActivity(), isLightMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean hasSubscriber() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}

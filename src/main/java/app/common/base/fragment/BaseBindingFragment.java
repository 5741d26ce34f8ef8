/*
 * Inflates the subclass's data-binding layout in onCreateView and keeps the binding in a public
 * field. In onViewCreated it applies three optional hooks to the host activity's window and views,
 * and skips any hook the subclass leaves returning null.
 */
package app.common.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.BarUtils;

import app.common.core.base.BaseFragment;

/**
 * Fragment whose view is the data-binding layout getLayoutId(). When shown it sets the host's
 * status bar from getStatusBarColor and isStatusBarLight, and moves getContentView below it.
 */
public abstract class BaseBindingFragment<B extends ViewDataBinding> extends BaseFragment {
    public B binding;

    public abstract int getLayoutId();

    public Integer getStatusBarColor() {
        return null;
    }

    public View getContentView() {
        return null;
    }

    public Boolean isStatusBarLight() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each hook is checked for null on its own, so a subclass may set only the colour, only
        // the icon mode, or neither.
        Integer statusBarColor = getStatusBarColor();
        if (statusBarColor != null) {
            BarUtils.setStatusBarColor(getActivity(), statusBarColor);
        }
        Boolean light = isStatusBarLight();
        if (light != null) {
            BarUtils.setStatusBarLightMode(getActivity(), light);
        }
        View contentView = getContentView();
        if (contentView != null) {
            // Adds a top margin equal to the status bar height, so the content starts below the
            // bar.
            BarUtils.addMarginTopEqualStatusBarHeight(contentView);
        }
    }
}

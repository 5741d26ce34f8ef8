package app.common.core.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.BarUtils;

import app.core.BaseActivity;

/**
 * Activity whose content is the data-binding layout getLayoutId().
 */
public abstract class BaseBindingActivity<B extends ViewDataBinding> extends BaseActivity {
    public B binding;

    public abstract int getLayoutId();

    /**
     * Colour of the status bar, or null to leave it as the theme sets it.
     */
    public Integer getStatusBarColor() {
        return null;
    }

    /**
     * The top view of the page; it is moved down by the status bar's height.
     */
    public View getContentView() {
        return null;
    }

    public TextView getTitleView() {
        return null;
    }

    public Integer getToolbarTextColor() {
        return null;
    }

    /**
     * Called once the binding exists.
     */
    public void setListeners() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        Integer statusBarColor = getStatusBarColor();
        if (statusBarColor != null) {
            BarUtils.setStatusBarColor(this, statusBarColor);
        }
        View contentView = getContentView();
        if (contentView != null) {
            BarUtils.addMarginTopEqualStatusBarHeight(contentView);
        }
        setListeners();
    }
}

package app.newsfeed.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.BarUtils;

import app.common.core.base.BaseBindingActivity;

/**
 * Binding activity whose layout holds a placeholder view under the status bar, sized to it.
 */
public abstract class BaseContainerActivity<B extends ViewDataBinding> extends BaseBindingActivity<B> {

    /**
     * Must return a view of the content that already has layout params, because onCreate resizes
     * it right after the superclass sets up the content.
     */
    public abstract View getStatusBarView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View statusBarView = getStatusBarView();
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        // The height is set once, when the activity is created.
        params.height = BarUtils.getStatusBarHeight();
        statusBarView.setLayoutParams(params);
    }
}

package app.common.core.base;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.BarUtils;

/**
 * Binding activity with a title bar at the top, moved down by the status bar's height.
 */
public abstract class BaseTitleBarActivity<B extends ViewDataBinding> extends BaseBindingActivity<B> {

    public abstract View getTitleBarView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.addMarginTopEqualStatusBarHeight(getTitleBarView());
    }
}

package app.common.ui.mvp;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.common.core.base.BaseBindingActivity;

/**
 * Binding activity with a presenter, made once the binding exists.
 */
public abstract class BaseMvpActivity<P, B extends ViewDataBinding> extends BaseBindingActivity<B> {
    public P presenter;

    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }
}

/*
 * Fixes BaseMvpPresenter's model type to ForwardRequestFactory and its view type to ForwardView,
 * and passes the constructor arguments on unchanged.
 */
package app.forward.ui;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class ForwardPresenterBase extends BaseMvpPresenter<ForwardRequestFactory, ForwardView> {
    public ForwardPresenterBase(ForwardRequestFactory dataSource,
                                ForwardView view, boolean eventBus) {
        super(dataSource, view, eventBus);
    }
}

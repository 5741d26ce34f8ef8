/*
 * Fixes BaseMvpPresenter's model type to ApplyListDataSource and its view type to ApplyListView,
 * and passes the arguments on unchanged.
 */
package app.friend.apply;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class ApplyListPresenterBase extends BaseMvpPresenter<ApplyListDataSource, ApplyListView> {
    public ApplyListPresenterBase(ApplyListDataSource dataSource, ApplyListView view, boolean eventBus) {
        super(dataSource, view, eventBus);
    }
}

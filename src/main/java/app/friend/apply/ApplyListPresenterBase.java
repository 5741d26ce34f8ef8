package app.friend.apply;

import app.lib.base.mvp.BaseMvpPresenter;

/**
 * Binds ApplyListDataSource as the model and ApplyListView as the view.
 */
public abstract class ApplyListPresenterBase extends BaseMvpPresenter<ApplyListDataSource, ApplyListView> {
    public ApplyListPresenterBase(ApplyListDataSource dataSource, ApplyListView view, boolean stickyEnable) {
        super(dataSource, view, stickyEnable);
    }
}

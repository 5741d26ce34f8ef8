/*
 * Binds the detail presenter to UserInfoDataSource as model and UserDetailView as view.
 */
package app.user.detail.presenter;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class UserDetailPresenterBase extends BaseMvpPresenter<UserInfoDataSource, UserDetailView> {
    public UserDetailPresenterBase(UserInfoDataSource dataSource, UserDetailView view) {
        super(dataSource, view);
    }
}

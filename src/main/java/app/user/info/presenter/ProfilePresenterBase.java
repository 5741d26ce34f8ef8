/*
 * Binds the profile presenter to ProfileDataSource as model and ProfileView as view.
 */
package app.user.info.presenter;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class ProfilePresenterBase extends BaseMvpPresenter<ProfileDataSource, ProfileView> {
    public ProfilePresenterBase(ProfileDataSource dataSource, ProfileView view) {
        super(dataSource, view);
    }
}

/*
 * Ties the user info presenter to UserInfoModel and UserInfoView, passing both to
 * BaseMvpPresenter.
 */
package app.user.info;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class UserBasePresenter extends BaseMvpPresenter<UserInfoModel, UserInfoView> {

    public UserBasePresenter(UserInfoModel userInfoModel, UserInfoView userInfoView) {
        super(userInfoModel, userInfoView);
    }

}

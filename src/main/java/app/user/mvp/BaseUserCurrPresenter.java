/*
 * Fixes the model and view types of the MVP presenter base so that subclasses get a typed model
 * and view.
 */
package app.user.mvp;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class BaseUserCurrPresenter extends BaseMvpPresenter<UserCurrBaseModel, UserCurrView> {

    public BaseUserCurrPresenter(UserCurrBaseModel userCurrBaseModel, UserCurrView userCurrView) {
        super(userCurrBaseModel, userCurrView);
    }
}

/*
 * Base for presenters on the caller screen, always paired with a CallUserInfoProvider model.
 */
package app.call.jitsi

import app.lib.base.mvp.BaseMvpPresenter

abstract class UserInfoPresenterBase(
    v: UserInfoView
) : BaseMvpPresenter<UserInfoProviderBase, UserInfoView>(
    CallUserInfoProvider(),
    v
)

/*
 * Gives each friend-list presenter subclass a new ApplyModelImpl as its model and an ActivityView
 * as its view.
 */
package app.friend.list;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class FriendPresenterBase extends BaseMvpPresenter<ApplyModel, ActivityView> {
    public FriendPresenterBase(ActivityView activityView) {
        super(new ApplyModelImpl(), activityView, true);
    }
}

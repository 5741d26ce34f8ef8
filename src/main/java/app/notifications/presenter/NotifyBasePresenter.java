package app.notifications.presenter;

import app.lib.base.mvp.BaseMvpPresenter;

/**
 * Each presenter built from this class creates its own NotifyModel.
 */
public abstract class NotifyBasePresenter extends BaseMvpPresenter<NotifyBaseModel, NotifyView> {
    public NotifyBasePresenter(NotifyView view) {
        super(new NotifyModel(), view, true);
    }
}

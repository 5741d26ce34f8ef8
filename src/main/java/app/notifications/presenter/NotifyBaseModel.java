package app.notifications.presenter;

import app.lib.base.mvp.BaseModel;

/**
 * Empty model base that fixes the model type of NotifyBasePresenter.
 */
public abstract class NotifyBaseModel extends BaseModel {
}

package app.bindphone;

import app.lib.base.mvp.BaseMvpPresenter;

/**
 * Ties the phone-binding model to its view. The eventBus flag is passed on unchanged.
 */
public abstract class BindPhonePresenter extends BaseMvpPresenter<BindPhoneModel, BindPhoneView> {
    public BindPhonePresenter(BindPhoneModel model, BindPhoneView view, boolean eventBus) {
        super(model, view, eventBus);
    }
}

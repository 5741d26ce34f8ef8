package app.bindphone;

import app.lib.base.mvp.BaseMvpPresenter;

/**
 * Ties the phone-binding model to its view. The awakeDestroy flag is passed on unchanged.
 */
public abstract class BindPhonePresenter extends BaseMvpPresenter<BindPhoneModel, BindPhoneView> {
    public BindPhonePresenter(BindPhoneModel model, BindPhoneView view, boolean awakeDestroy) {
        super(model, view, awakeDestroy);
    }
}

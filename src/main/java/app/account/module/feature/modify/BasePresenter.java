/*
 * Base presenter for the phone-change screen, fixing its model type to BaseModel and its view type
 * to ModifyPhoneView.
 */
package app.account.module.feature.modify;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class BasePresenter extends BaseMvpPresenter<BaseModel, ModifyPhoneView> {

    public BasePresenter(BaseModel model, ModifyPhoneView view, boolean eventBus) {
        super(model, view, eventBus);
    }
}

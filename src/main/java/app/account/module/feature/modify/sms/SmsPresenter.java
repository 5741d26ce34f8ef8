/*
 * Base presenter for SMS verification, fixing the model type to SmsModel and the view type to
 * SmsView.
 */
package app.account.module.feature.modify.sms;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class SmsPresenter extends BaseMvpPresenter<SmsModel, SmsView> {

    public SmsPresenter(SmsModel model, SmsView view, boolean eventBus) {
        super(model, view, eventBus);
    }
}

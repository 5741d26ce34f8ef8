/*
 * Presenter for the phone-change screen; it owns a ModifyPhoneModel and only asks its view to
 * display a tip.
 */
package app.account.module.feature.modify;

public class ModifyPhonePresenter extends BasePresenter {

    public ModifyPhonePresenter(ModifyPhoneView v) {
        super(new ModifyPhoneModel(), v, false);
    }

    public void showModifyTip() {
        getView().displayTip();
    }
}

package h.d0.a.k.modify;

public class ModifyPhonePresenter extends BasePresenter {

    public ModifyPhonePresenter(ModifyPhoneView v) {
        super(new ModifyPhoneModel(), v, false);
    }

    /**
     * Only forwards to the view; no request is made.
     */
    public void showModifyTip() {
        getView().displayTip();
    }
}

package app.main.mvp;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class MainBasePresenter extends BaseMvpPresenter<MainBaseModel, MainView> {
    /**
     * ddosRequired is passed through to BaseMvpPresenter unchanged.
     */
    public MainBasePresenter(MainBaseModel model, MainView view, boolean ddosRequired) {
        super(model, view, ddosRequired);
    }
}

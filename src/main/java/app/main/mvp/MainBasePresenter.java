package app.main.mvp;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class MainBasePresenter extends BaseMvpPresenter<MainBaseModel, MainView> {
    /**
     * eventBus is passed through to BaseMvpPresenter unchanged.
     */
    public MainBasePresenter(MainBaseModel model, MainView view, boolean eventBus) {
        super(model, view, eventBus);
    }
}

package app.startup;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class StartupPresenter extends BaseMvpPresenter<StartupModel, StartupView> {
    /**
     * Always binds a new StartupModelImpl as the model, so callers supply only the view.
     */
    public StartupPresenter(StartupView startupView) {
        super(new StartupModelImpl(), startupView);
    }
}

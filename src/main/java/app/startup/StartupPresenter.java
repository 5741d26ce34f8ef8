package app.startup;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class StartupPresenter extends BaseMvpPresenter<StartupTask, StartupView> {
    /**
     * Always binds a new ConfigTaskImpl as the model, so callers supply only the view.
     */
    public StartupPresenter(StartupView startupView) {
        super(new ConfigTaskImpl(), startupView);
    }
}

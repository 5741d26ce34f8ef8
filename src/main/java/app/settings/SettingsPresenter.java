/*
 * Fixes the presenter's model and view types to the settings model and view.
 */
package app.settings;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class SettingsPresenter extends BaseMvpPresenter<SettingsModel, SettingsView> {
    public SettingsPresenter(SettingsModel model, SettingsView view) {
        super(model, view);
    }
}

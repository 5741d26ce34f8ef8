/*
 * Startup model contract: report login state and fetch remote config asynchronously.
 */
package app.startup;

import app.lib.base.mvp.BaseModel;

public abstract class StartupModel extends BaseModel {
    public abstract boolean isLoggedIn();

    public abstract void requestConfig(Callback<Void> callback);
}

/*
 * Model contract for login checks, asynchronous IM server lookup, and the configured server
 * address.
 */
package app.imserver;

import com.nortanex.httpclient.model.response.ImServerResp;

import app.lib.base.mvp.BaseModel;

public abstract class ImServerTask extends BaseModel {
    public abstract boolean isLoggedIn();

    public abstract void requestImServer(Callback<ImServerResp> callback);

    public abstract String getServerAddress();
}

/*
 * Startup model that checks login through UserSession and fetches the app config with a ConfigReq,
 * reporting only success or failure to the caller.
 */
package app.startup;

import com.lzy.okgo.cache.CacheMode;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.ConfigReq;
import com.nortanex.httpclient.model.response.ConfigResp;

import app.lib.account.session.UserSession;
import app.lib.base.utils.LogUtils;
import app.newsfeed.api.callback.HttpCallback;

public class StartupModelImpl extends StartupModel {
    @Override
    public boolean isLoggedIn() {
        return UserSession.isLoggedIn();
    }

    @Override
    public void requestConfig(final Callback<Void> callback) {
        BaseReq<ConfigResp> req = new ConfigReq();
        // Network first, falling back to cached config only when the request fails.
        req.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<ConfigResp>() {
            @Override
            public void onError(String error) {
                LogUtils.debug("req config error: " + error);
                // Null errors are swallowed, leaving the callback uncalled.
                if (error != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onSuccess(ConfigResp configResp) {
                LogUtils.debug("req config success: " + configResp.toString());
                // The ConfigResp is only logged; callers get null and learn just that the request
                // succeeded.
                callback.onSuccess(null);
            }
        });
    }
}

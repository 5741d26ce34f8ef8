/*
 * Implements the IM server model by delegating login state to UserSession, the address to
 * ServerConfig, and the server lookup to an asynchronous ImServerReq whose result is relayed to
 * the caller's callback.
 */
package app.imserver;

import com.lzy.okgo.cache.CacheMode;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.ImServerReq;
import com.nortanex.httpclient.model.response.ImServerResp;

import app.lib.account.session.UserSession;
import app.lib.base.utils.LogUtils;
import app.newsfeed.api.callback.HttpCallback;
import app.lib.http.server.ServerConfig;

public class ImServerTaskImpl extends ImServerTask {
    @Override
    public boolean isLoggedIn() {
        return UserSession.isLoggedIn();
    }

    @Override
    public void requestImServer(final Callback<ImServerResp> callback) {
        BaseReq<ImServerResp> req = new ImServerReq();
        // The network is tried first, and a cached response is used only if the request fails.
        req.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<ImServerResp>() {
            @Override
            public void onError(String error) {
                LogUtils.debug("req ImServer error: " + error);
                // A null error is dropped, so the caller then receives neither onError nor
                // onSuccess.
                if (error != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onSuccess(ImServerResp resp) {
                LogUtils.debug("req ImServer success: " + resp.toString());
                callback.onSuccess(resp);
            }
        });
    }

    @Override
    public String getServerAddress() {
        return ServerConfig.getAddress();
    }
}

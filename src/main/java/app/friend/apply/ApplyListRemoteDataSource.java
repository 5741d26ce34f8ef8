/*
 * Loads the friend-application list over HTTP through ApiClient and passes the unwrapped
 * ApplyListResp to the caller's DataCallback. A response with data counts as success, and one
 * without data is reported as an error with the server's message. A network failure reports the
 * exception's message. A cached response takes exactly the same path as a fresh one.
 */
package app.friend.apply;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.ApplyListReq;
import com.nortanex.httpclient.model.response.ApplyListResp;

import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.ApiCallback;

public class ApplyListRemoteDataSource extends ApplyListDataSource {
    @Override
    public void loadApplyList(final DataCallback<ApplyListResp> callback) {
        BaseReq req = new ApplyListReq();
        // With OkGo's REQUEST_FAILED_READ_CACHE, the network is tried first, and the cached
        // response is used only when the request fails.
        req.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        ApiClient.request(this, req, new ApiCallback<BaseResp<ApplyListResp>>() {
            @Override
            public void onSuccess(Response<BaseResp<ApplyListResp>> response) {
                BaseResp<ApplyListResp> resp = response.body();
                ApplyListResp data = resp.getData();
                // A null data field is treated as a failure, and resp.getMsg() is passed as the
                // reason.
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(resp.getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResp<ApplyListResp>> response) {
                super.onError(response);
                callback.onError(response.getException().getMessage());
            }

            @Override
            public void onCacheSuccess(Response<BaseResp<ApplyListResp>> response) {
                super.onCacheSuccess(response);
                // Cached responses reuse onSuccess, so the caller cannot tell them apart from
                // fresh data.
                onSuccess(response);
            }
        });
    }
}

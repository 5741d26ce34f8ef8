/*
 * Fetches the group section of the mail list over HTTP and passes the result to a BaseModel
 * callback. On success it hands on only resp.group. Error messages are passed through unchanged.
 */
package app.group.presenter;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.MailListReq;
import com.nortanex.httpclient.model.response.MailListResp;

import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;

import java.util.List;

public class GroupListLoader extends GroupListModel {
    @Override
    public void loadGroups(Callback<List<MailListResp.Group>> callback) {
        BaseReq req = new MailListReq("2", null);
        // With OkGo's REQUEST_FAILED_READ_CACHE mode, the network is tried first and cached data
        // is used only if that request fails.
        req.setCacheMode(com.lzy.okgo.cache.CacheMode.REQUEST_FAILED_READ_CACHE);
        // Tagging the request with this loader lets it be cancelled by that tag.
        req.setCancelTag(this);
        ApiClient.send(req, new HttpCallback<MailListResp>() {
            @Override
            public void onSuccess(MailListResp resp) {
                callback.onSuccess(resp.group);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

}

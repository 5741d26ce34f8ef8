/*
 * Builds the current-user request with OkGo's REQUEST_FAILED_READ_CACHE mode. The network is tried
 * first, and the cached copy is used only when the request fails.
 */
package app.user.mvp;

import com.nortanex.httpclient.model.request.UserCurrReq;

public class UserCurrModel extends UserCurrBaseModel {

    @Override
    public UserCurrReq createRequest() {
        UserCurrReq req = new UserCurrReq();
        req.setCacheMode(com.lzy.okgo.cache.CacheMode.REQUEST_FAILED_READ_CACHE);
        // The tag is this model object, so the request can be cancelled by that tag.
        req.setCancelTag(this);
        return req;
    }

}

/*
 * Fetches the current user's profile with a UserCurrReq tagged with this model, and hands the
 * response straight to the caller's HttpCallback without processing it.
 */
package app.user.info;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.newsfeed.api.callback.HttpCallback;

public class UserInfoModel extends UserBaseModel {

    public void loadUserInfo(HttpCallback<UserCurrResp> httpCallback) {
        BaseReq<UserCurrResp> request = new UserCurrReq();
        request.setCancelTag(this);
        request.enqueue(httpCallback);
    }

}

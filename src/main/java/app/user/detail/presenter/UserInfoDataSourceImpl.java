package app.user.detail.presenter;

import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.UserInfoReq;
import com.nortanex.httpclient.model.response.UserInfoResp;

import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.ApiCallback;

public class UserInfoDataSourceImpl extends UserInfoDataSource {
    @Override
    public void fetchUserInfo(String uid, final DataCallback<UserInfoResp> callback) {
        ApiClient.get(this, new UserInfoReq(uid), new ApiCallback<BaseResp<UserInfoResp>>() {
            @Override
            public void onSuccess(Response<BaseResp<UserInfoResp>> response) {
                UserInfoResp data = response.body().getData();
                // A successful HTTP call can still carry no data. That case goes to onError with
                // the server message, so onSuccess only ever gets non-null data.
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(response.body().getMsg());
                }
            }

            @Override
            public void onError(Response<BaseResp<UserInfoResp>> response) {
                super.onError(response);
                callback.onError(response.getException().getMessage());
            }
        });
    }
}

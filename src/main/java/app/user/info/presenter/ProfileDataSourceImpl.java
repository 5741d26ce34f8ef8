package app.user.info.presenter;

import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.UserInfoReq;
import com.nortanex.httpclient.model.response.UserInfoResp;

import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;
import h.u.a.j.d_2;

public class ProfileDataSourceImpl extends ProfileDataSource {
    @Override
    public void fetchUserInfo(String uid, final DataCallback<UserInfoResp> callback) {
        ApiClient.get(this, new UserInfoReq(uid), new HttpCallback<BaseResp<UserInfoResp>>() {
            @Override
            public void onSuccess(d_2<BaseResp<UserInfoResp>> response) {
                UserInfoResp data = response.a().getData();
                // A successful HTTP call can still carry no data. That case goes to onFailure with
                // the server message, so onSuccess only ever gets non-null data.
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailure(response.a().getMsg());
                }
            }
        });
    }
}

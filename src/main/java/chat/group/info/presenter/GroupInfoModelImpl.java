/*
 * Implements the group operations as network calls through ApiClient, each building a request
 * object and turning the response into calls on the caller's Callback. Most calls hand this model
 * to ApiClient directly, while the members call sets it as the request's cancel tag instead.
 * Delete and leave read the current user id from UserSession rather than taking it as a parameter,
 * and those two map a missing payload or a transport error to onError.
 */
package chat.group.info.presenter;

import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.DelGroupReq;
import com.nortanex.httpclient.model.request.GroupInfoReq;
import com.nortanex.httpclient.model.request.GroupUserListReq;
import com.nortanex.httpclient.model.request.LeaveGroupReq;
import com.nortanex.httpclient.model.request.OperReq;
import com.nortanex.httpclient.model.response.DelGroupResp;
import com.nortanex.httpclient.model.response.GroupInfoResp;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.ApiCallback;
import app.newsfeed.api.callback.HttpCallback;
import app.lib.account.session.UserSession;

public class GroupInfoModelImpl extends GroupInfoModel {

    /**
     * 获取群信息
     */
    @Override
    public void getGroupInfo(String groupId, String myUserId, final Callback<GroupInfoResp> callback) {
        // Built from the group id, then the caller's user id; the members request below takes the
        // same two ids in the reverse order.
        GroupInfoReq req = new GroupInfoReq(groupId, myUserId);// 1、接口
        ApiClient.send(this, req, new ApiCallback<BaseResp<GroupInfoResp>>() {// 2、接口回调
            @Override
            public void onSuccess(Response<BaseResp<GroupInfoResp>> resp) {
                // Only a non-null payload reaches the callback; a null payload ends the call with
                // no callback invoked at all.
                GroupInfoResp data = resp.body().getData();
                if (data != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    /**
     * 获取群成员列表
     */
    @Override
    public void getGroupUsers(String groupId, String myUserId, final Callback<GroupUserListResp> callback) {
        BaseReq req = new GroupUserListReq(myUserId, groupId, null);// 1、接口
        // sendCustom takes no owner argument, so the model is attached to the request as its
        // cancel tag here.
        req.setCancelTag(this);
        ApiClient.sendCustom(req, new HttpCallback<GroupUserListResp>() {     // 2、接口回调
            @Override
            public void onSuccess(GroupUserListResp resp) {
                // The response arrives already typed, with no BaseResp wrapper to unwrap, and is
                // passed on unchanged.
                callback.onSuccess(resp);
            }
        });
    }

    /**
     * 群操作
     */
    @Override
    public void operateGroup(String groupId, final Callback<String> callback) {
        OperReq req = OperReq.of(groupId);
        ApiClient.sendRx(this, req, new ApiCallback<BaseResp<String>>() {
            @Override
            public void onSuccess(Response<BaseResp<String>> resp) {
                BaseResp<String> body = resp.body();
                // Both branches report through onSuccess, with the data when the body reports
                // success and otherwise the server message, so the caller receives a String either
                // way.
                if (body.isSuccess()) {
                    callback.onSuccess(body.getData());
                } else {
                    callback.onSuccess(body.getMsg());
                }
            }
        });
    }

    /**
     * 解散群组
     */
    @Override
    public void deleteGroup(String groupId, final Callback<DelGroupResp> callback) {
        // 1、接口
        DelGroupReq req = new DelGroupReq(String.valueOf(UserSession.getUid()), groupId);
        // 2、接口回调
        ApiClient.send(this, req, new ApiCallback<BaseResp<DelGroupResp>>() {
            @Override
            public void onError(Response<BaseResp<DelGroupResp>> resp) {
                // The base error handling runs first, then the exception message is forwarded to
                // the caller.
                super.onError(resp);
                callback.onError(resp.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<BaseResp<DelGroupResp>> resp) {
                // A response without data counts as failure: a body with null data and a message
                // is reported through onError carrying that message.
                DelGroupResp data = resp.body().getData();
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(resp.body().getMsg());
                }
            }
        });
    }

    /**
     * 离开群组
     */
    @Override
    public void leaveGroup(String groupId, final Callback<String> callback) {
        // 1、接口
        LeaveGroupReq req = new LeaveGroupReq(String.valueOf(UserSession.getUid()), groupId);
        // 2、接口回调
        ApiClient.send(this, req, new ApiCallback<BaseResp<String>>() {

            @Override
            public void onError(Response<BaseResp<String>> resp) {
                super.onError(resp);
                callback.onError(resp.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<BaseResp<String>> resp) {
                // Same rule as delete: a non-null data string succeeds, otherwise the server
                // message is reported as an error.
                String data = resp.body().getData();
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(resp.body().getMsg());
                }
            }
        });
    }
}

/*
 * Sends an add-friend request. Its result decides whether the user was added at once or whether to
 * ask for a reason and send a friend request instead. Every request is tagged with the helper, so
 * release cancels whatever is still pending. The caller's callback gets onFinish after each
 * outcome, including a cancelled reason dialog.
 */
package app.relation.add;

import android.app.Activity;
import android.view.View;

import com.nortanex.httpclient.model.request.AddFriendReq;
import com.nortanex.httpclient.model.request.FriendApplyReq;
import com.nortanex.httpclient.model.response.AddFriendResp;
import com.nortanex.httpclient.model.response.FriendApplyResp;

import app.chat.dialog.AddFriendReasonDialog;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;

/**
 * 添加好友: adds the user at once when the other side does not check requests; otherwise asks for a
 * reason (AddFriendReasonDialog) and sends a friend request.
 */
public class AddFriendHelper {

    public void addFriend(int uid, AddFriendCallback callback, Activity activity) {
        AddFriendReq req = new AddFriendReq(String.valueOf(uid));
        // The tag lets release cancel this request.
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<AddFriendResp>() {
            @Override
            public void onSuccess(AddFriendResp resp) {
                // Result 2 leads to the reason dialog, and onFinish waits for that path to end.
                // Any other result counts as added.
                if (resp.result == 2) {
                    askReason(uid, callback, activity);
                } else {
                    callback.onAddSuccess(resp);
                    callback.onFinish();
                }
            }

            @Override
            public void onError(String msg) {
                // Overriding onError here replaces HttpCallback's default toast, so showing the
                // message is left to the callback.
                callback.onError(msg);
                callback.onFinish();
            }
        });
    }

    private void askReason(int uid, AddFriendCallback callback, Activity activity) {
        new AddFriendReasonDialog("", new AddFriendReasonDialog.AddFriendListener() {
            @Override
            public void onCancel(View view, AddFriendReasonDialog dialog) {
                dialog.close();
                // A cancelled dialog sends nothing and still ends with onFinish.
                callback.onFinish();
            }

            @Override
            public void onConfirm(View view, String reason, AddFriendReasonDialog dialog) {
                dialog.close();
                sendApply(uid, reason, callback);
            }
        }).show(activity);
    }

    private void sendApply(int uid, String greet, AddFriendCallback callback) {
        FriendApplyReq req = new FriendApplyReq(String.valueOf(uid), greet);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<FriendApplyResp>() {
            @Override
            public void onSuccess(FriendApplyResp resp) {
                callback.onApplySent(resp);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onFinish() {
                // onFinish is left to OkGo's call after success or failure, so the caller gets it
                // exactly once at the end of the request.
                super.onFinish();
                callback.onFinish();
            }
        });
    }

    public void release() {
        // Drops every pending request tagged with this helper. An open reason dialog is not
        // closed.
        ApiClient.cancel(this);
    }
}

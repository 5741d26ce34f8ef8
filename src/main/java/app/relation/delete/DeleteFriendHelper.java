/*
 * Deletes a friend after confirmation: deleteFriend shows a DeleteFriendDialog and, on confirm,
 * sends a DelFriendReq with the uid as a string. Success, error and finish are forwarded to the
 * DeleteFriendCallback, and a cancelled dialog calls onFinish alone. Requests are tagged with the
 * helper so release can cancel them, and release clears the context supplier so later calls do
 * nothing.
 */
package app.relation.delete;

import android.content.Context;
import android.view.View;

import com.nortanex.httpclient.model.request.DelFriendReq;

import java.util.function.Supplier;

import app.chat.dialog.DeleteFriendDialog;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;

/**
 * 删除好友: asks for confirmation (DeleteFriendDialog), then deletes the friend.
 */
public class DeleteFriendHelper {
    private Supplier<Context> contextSupplier;

    public DeleteFriendHelper(Supplier<Context> contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    public void deleteFriend(int uid, DeleteFriendCallback callback) {
        // After release no dialog is shown and no callback is made.
        if (contextSupplier == null) return;
        new DeleteFriendDialog(new DeleteFriendDialog.DeleteFriendListener() {
            @Override
            public void onCancel(View view, DeleteFriendDialog dialog) {
                dialog.close();
                callback.onFinish();
            }

            @Override
            public void onConfirm(View view, DeleteFriendDialog dialog) {
                dialog.close();
                DelFriendReq req = new DelFriendReq(String.valueOf(uid));
                req.setCancelTag(DeleteFriendHelper.this);
                req.enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String deleted) {
                        // The response string is ignored; the caller gets back the uid it passed,
                        // so 42 arrives as "42".
                        callback.onSuccess(String.valueOf(uid));
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onError(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.onFinish();
                    }
                });
            }
        }).show(contextSupplier.get());
    }

    public void release() {
        // A null supplier makes later deleteFriend calls return early.
        contextSupplier = null;
        ApiClient.cancel(this);
    }
}

/*
 * Accepts a friend request in two steps: dealApply shows a NoteFriendDialog prefilled with the
 * suggested remark, and on confirm sends a DealApplyReq carrying the request id and the name the
 * user typed. The request's success, error and finish are forwarded to the DealApplyCallback, and
 * cancelling the dialog calls onFinish alone. Requests are tagged with this handler so release can
 * cancel any in flight, and release also clears the context supplier, after which dealApply does
 * nothing.
 */
package app.relation.apply;

import android.content.Context;
import android.view.View;

import com.nortanex.httpclient.model.request.DealApplyReq;
import com.nortanex.httpclient.model.response.DealApplyResp;

import java.util.function.Supplier;

import app.chat.dialog.NoteFriendDialog;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;

/**
 * 处理好友申请: asks the remark name for the new friend (NoteFriendDialog, starting from the given
 * text) and accepts the request with it.
 */
public class ApplyHandler {
    private Supplier<Context> contextSupplier;

    public ApplyHandler(Supplier<Context> contextSupplier) {
        this.contextSupplier = contextSupplier;
    }

    public void dealApply(String applyId, String remarkName, DealApplyCallback callback) {
        // Once release has cleared the supplier, no dialog is shown and the callback is never
        // called.
        if (contextSupplier == null) return;
        new NoteFriendDialog(remarkName, new NoteFriendDialog.NoteFriendListener() {
            @Override
            public void onConfirm(View view, String noteName, NoteFriendDialog dialog) {
                dialog.close();
                DealApplyReq req = new DealApplyReq(applyId, noteName);
                // Tagging with the handler is what lets release cancel this request through
                // ApiClient.cancel(this).
                req.setCancelTag(ApplyHandler.this);
                req.enqueue(new HttpCallback<DealApplyResp>() {
                    @Override
                    public void onSuccess(DealApplyResp resp) {
                        callback.onSuccess(resp);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onError(msg);
                    }

                    @Override
                    public void onFinish() {
                        // The base class's finish handling runs before the caller is told.
                        super.onFinish();
                        callback.onFinish();
                    }
                });
            }

            @Override
            public void onCancel(View view, NoteFriendDialog dialog) {
                dialog.close();
                // Cancelling sends no request, so onFinish is the only callback the caller gets in
                // that case.
                callback.onFinish();
            }
        }).show(contextSupplier.get());
    }

    public void release() {
        // With the supplier null, later dealApply calls return at once.
        contextSupplier = null;
        ApiClient.cancel(this);
    }
}

/*
 * Forwards one existing message to a conversation the user picks. start stores the source chat
 * link id and message id in the intent. onTargetSelected, which overrides the parent's selection
 * hook, asks the user to confirm the target. On confirm, forward reads both ids back from the
 * intent and sends one request with the target's uid and groupId. The screen closes only after the
 * server reports success.
 */
package com.cyvalia.vinchat.feature.share.msg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.share.friend.ShareFriendActivity;
import com.nortanex.httpclient.model.request.ForwardMsgReq;

import app.client.main.feature.share.friend.model.ShareTarget;
import app.common.ui.util.ToastUtil;
import app.kit.utils.widget.dialog.text.ConfirmDialog;
import app.newsfeed.api.callback.HttpCallback;

/**
 * 转发消息：选一个会话，确认后服务端把消息发进那个会话
 */
public class ShareMsgActivity extends ShareFriendActivity {
    public static final String KEY_CHAT_LINK_ID = "chatLinkId";
    public static final String KEY_MID = "mid";

    public static void start(Activity activity, String chatLinkId, String mid) {
        Intent intent = new Intent(activity, ShareMsgActivity.class);
        intent.putExtra(KEY_CHAT_LINK_ID, chatLinkId);
        intent.putExtra(KEY_MID, mid);
        activity.startActivity(intent);
    }

    @Override
    public void onTargetSelected(ShareTarget target) {
        new ConfirmDialog.Builder(getString(R.string.forward_to, target.name))
                .setListener(new ConfirmDialog.Listener() {
                    @Override
                    public void onConfirm(View view, ConfirmDialog dialog) {
                        // The dialog is closed before the request is sent, so it never stays on
                        // top while the network call runs.
                        dialog.close();
                        forward(target);
                    }

                    @Override
                    public void onCancel(View view, ConfirmDialog dialog) {
                        dialog.close();
                    }
                })
                .build()
                .show(this);
    }

    public void forward(ShareTarget target) {
        // Both ids come from the extras that start put in the intent. If the screen was opened
        // without them, they are null and go into the request as they are.
        ForwardMsgReq req = new ForwardMsgReq(getIntent().getStringExtra(KEY_CHAT_LINK_ID),
                getIntent().getStringExtra(KEY_MID), target.uid, target.groupId);
        // The request is tagged with this activity, so a cancel by this activity's tag can drop
        // it.
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.show(getString(R.string.forward_success));
                finish();
            }
        });
    }
}

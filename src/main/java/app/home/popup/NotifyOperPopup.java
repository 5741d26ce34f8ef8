/*
 * Action popup for a single notification row. bindNotify attaches delete, copy, read and cancel
 * handlers to the given item, records its list position and shows the popup. Delete and read
 * dismiss first and then call NewsfeedApi. On a non-negative code they update the row in the
 * NotificationsFragment singleton at the recorded position; otherwise they show a toast looked up
 * with messageForCode. Read also opens either a dialog or the reply screen, depending on the
 * notification type.
 */
package app.home.popup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedReplyActivity;
import com.nortanex.httpclient.model.response.Newsfeed.NotifyResp;
import com.nortanex.httpclient.model.response.Newsfeed.NotifyResponse;

import app.notifications.fragment.NotificationsFragment;
import app.utils.StringUtils;
import app.chat.dialog.ReadNotifyDialog;
import app.newsfeed.api.NewsfeedApi;
import app.newsfeed.api.callback.ApiCallback;
import app.common.ui.util.ToastUtil;

public class NotifyOperPopup extends BasePopupWindow {
    /**
     * Set in initViews, so bindNotify must only run after initViews has been called.
     */
    public TextView cancelView, deleteView, copyView, readView;

    public int notifyPosition;

    public NotifyOperPopup(@NonNull View parent) {
        super(parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notify_oper_window;
    }

    @Override
    public void initViews() {
        deleteView = findView(R.id.tv_notify_delete);
        readView   = findView(R.id.tv_notify_read);
        copyView   = findView(R.id.tv_notify_copy);
        cancelView = findView(R.id.tv_notify_cancel);
    }

    /**
     * Maps three server error codes to string resources. Every other code, including another
     * negative one, returns the empty string.
     */
    public final String messageForCode(int code) {
        switch (code) {
            case -10000:
                return getContext().getString(R.string.un_login);
            case -10001:
                return getContext().getString(R.string.invalid_input);
            case -99:
                return getContext().getString(R.string.ex_system);
            default:
                return "";
        }
    }

    /**
     * A null item leaves the popup hidden, and the old listeners and position stay as they were.
     */
    public void bindNotify(NotifyResp notifyResp, int position) {
        if (notifyResp == null) {
            return;
        }
        // The lambdas capture this notifyResp, so reusing the popup for another row replaces all
        // four listeners.
        deleteView.setOnClickListener(v -> onDeleteClick(notifyResp, v));
        copyView.setOnClickListener(v -> onCopyClick(notifyResp, v));
        readView.setOnClickListener(v -> onReadClick(notifyResp, v));
        cancelView.setOnClickListener(v -> onCancelClick(v));
        // Set before show, and read by deleteNotify and readNotify to find which row to update.
        notifyPosition = position;
        show();
    }

    private void onDeleteClick(NotifyResp notifyResp, View v) {
        deleteNotify(notifyResp);
    }

    private void onCopyClick(NotifyResp notifyResp, View v) {
        copyMessage(notifyResp);
    }

    private void onReadClick(NotifyResp notifyResp, View v) {
        readNotify(notifyResp);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    public final void copyMessage(NotifyResp notifyResp) {
        StringUtils.copyToClipboard(notifyResp.messages);
        dismiss();
    }

    public final void deleteNotify(NotifyResp notifyResp) {
        dismiss();
        // The row is the one this popup was opened for, even if it opens again before the reply.
        int position = notifyPosition;
        NewsfeedApi.deleteNotify(notifyResp.messagesID, new ApiCallback<NotifyResponse>() {
            @Override
            public void onSuccess(NotifyResponse data) {
                // A non-negative code counts as success; for example -10001 falls to the else
                // branch and looks up R.string.invalid_input.
                if (data.code >= 0) {
                    ToastUtil.show(R.string.delete_success);
                    NotificationsFragment.getInstance().removeItem(position);
                }
                else {
                    ToastUtil.show(messageForCode(data.code));
                }
            }
        });
    }

    public final void readNotify(NotifyResp info) {
        dismiss();
        // Captured before the request, like deleteNotify, so the callback updates the row this
        // popup was opened for.
        int position = notifyPosition;
        // Boolean.TRUE.equals treats a null isread as unread, so the mark-read request is sent in
        // that case too.
        if (!Boolean.TRUE.equals(info.isread)) {
            NewsfeedApi.markNotifyRead(info.messagesID, new ApiCallback<NotifyResponse>() {
                @Override
                public void onSuccess(NotifyResponse data) {
                    if (data.code >= 0) {
                        NotificationsFragment.getInstance().markItemRead(position);
                    } else {
                        ToastUtil.show(messageForCode(data.code));
                    }
                }
            });
        }
        // The dialog or screen opens whether or not the mark-read request was sent; type 100 opens
        // the reply screen for the post and parent comment.
        if (info.type != 100) {
            new ReadNotifyDialog(info).show(getContentView().getContext(), false, true, null);
        }
        else {
            Intent intent = new Intent(getContext().getApplicationContext(), NewsfeedReplyActivity.class);
            intent.putExtra("POST_ID", info.postId);
            intent.putExtra("COMMENT_ID", info.parentCommentId);
            // Needed because the activity is started from the application context, which has no
            // task of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().getApplicationContext().startActivity(intent);
        }
    }
}

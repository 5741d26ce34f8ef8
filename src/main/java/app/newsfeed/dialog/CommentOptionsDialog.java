/*
 * Shows a bottom-sheet menu of delete, edit and cancel for one newsfeed comment, opened from
 * either the comment screen or the reply screen. Each constructor stores one host activity and
 * leaves the other field null, and every callback checks both fields. setComment must be called
 * before any click, since delete and edit read the comment and position it stores. Delete removes
 * the comment's attachments first, then the comment, and reports the removal to the host; edit
 * passes the comment to EditCommentDialog.
 */
package app.newsfeed.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedCommentActivity;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedReplyActivity;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedBaseResp;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedComment;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedCommentAttachment;

import app.common.ui.util.ToastUtil;
import app.dialog.BaseDialog;
import app.newsfeed.api.NewsfeedApi;
import app.newsfeed.api.callback.ApiCallback;
import app.utils.ErrorMessages;

public class CommentOptionsDialog extends BaseDialog implements View.OnClickListener {

    public TextView deleteView;
    public TextView editView;
    public TextView cancelView;
    public NewsfeedComment comment;
    /**
     * Index of the comment in the host's list. It goes back unchanged to removeComment and,
     * through EditCommentDialog, to updateComment.
     */
    public int position;
    public NewsfeedReplyActivity replyActivity;

    public CommentOptionsDialog(NewsfeedCommentActivity activity) {
        super(activity);
        commentActivity = activity;
        initDialog(activity);
    }

    public CommentOptionsDialog(NewsfeedReplyActivity activity) {
        super(activity);
        replyActivity = activity;
        initDialog(activity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Makes the dialog a full-width sheet at the bottom that closes on back or on an outside tap,
     * then inflates the layout. bindViews must come after setContentView, because findViewById
     * searches the content just set.
     */
    public final void initDialog(Context context) {
        // dialog
        setAnimationStyle(R.style.tio_bottom_dialog_anim);
        setFullWidth();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // view
        View view = LayoutInflater.from(context).inflate(R.layout.newsfeed_bottom_dialog_comment, null);
        setContentView(view);
        bindViews();
    }

    public final void bindViews() {
        deleteView = findViewById(R.id.tv_delete);
        editView = findViewById(R.id.tv_edit);
        cancelView = findViewById(R.id.tv_cancel);

        deleteView.setOnClickListener(this);
        editView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void setComment(NewsfeedComment comment, int position) {
        this.comment = comment;
        this.position = position;
    }

    public NewsfeedCommentActivity commentActivity;

    @Override
    public void onClick(View v) {
        // Dispatch by view identity; a click on any other view does nothing.
        if (v == cancelView) {
            dismiss();
        } else if (v == deleteView) {
            onDeleteClick();
        } else if (v == editView) {
            onEditClick();
        }
    }

    /**
     * 点击删除
     */
    public void onDeleteClick() {
        // 判断是否有 attachments
        if (comment.files == null || comment.files.size() <= 0) {
            // A comment with no files is deleted with one request; otherwise its attachments go
            // first. Either way the dialog closes at once without waiting, and results go to the
            // host activity.
            deleteComment();
        } else {
            deleteAttachments();
        }
        // 关闭弹窗
        dismiss();
    }

    /**
     * A response with an error field of zero or more counts as success, and the host removes the
     * row at position. A negative error is dropped without a message, and a failed request shows a
     * toast for its error code.
     */
    public final void deleteComment() {
        NewsfeedApi.deleteComment(comment.postId, comment.id, new ApiCallback<NewsfeedBaseResp>() {
            @Override
            public void onError(int errCode) {
                if (commentActivity != null) {
                    ToastUtil.show(ErrorMessages.getMessage(commentActivity, errCode));
                }
                if (replyActivity != null) {
                    ToastUtil.show(ErrorMessages.getMessage(replyActivity, errCode));
                }
            }

            @Override
            public void onSuccess(NewsfeedBaseResp data) {
                if (data.error >= 0) {
                    if (commentActivity != null) {
                        commentActivity.removeComment(comment, position);
                    }
                    if (replyActivity != null) {
                        replyActivity.removeComment(comment, position);
                    }
                }
            }
        });
    }

    /**
     * Each attachment is deleted by a separate request; the comment is deleted once all of them
     * are gone.
     */
    public final void deleteAttachments() {
        // The one-element array lets the anonymous callbacks share a counter that they can
        // decrement. With three files it goes 3, 2, 1, 0, and only the third success calls
        // deleteComment. If any attachment fails, the counter never reaches 0 and the comment is
        // not deleted.
        final int[] left = {comment.files.size()};
        for (NewsfeedCommentAttachment attachment : comment.files) {
            NewsfeedApi.deleteFile(attachment.id, comment.id, attachment.fileName, new ApiCallback<String>() {
                @Override
                public void onError(int errCode) {
                    if (commentActivity != null) {
                        ToastUtil.show(ErrorMessages.getMessage(commentActivity, errCode));
                    }
                    if (replyActivity != null) {
                        ToastUtil.show(ErrorMessages.getMessage(replyActivity, errCode));
                    }
                }

                @Override
                public void onSuccess(String data) {
                    if (--left[0] == 0) deleteComment();
                }
            });
        }
    }


    /**
     * 点击编辑
     */
    public void onEditClick() {
        // The editor is shown through the host's fragment manager, so it is recreated along with
        // the activity.
        if (commentActivity != null) {
            EditCommentDialog editCommentDialog = new EditCommentDialog(comment, position, commentActivity);
            editCommentDialog.show(commentActivity.getSupportFragmentManager(), "");
        }
        if (replyActivity != null) {
            EditCommentDialog editCommentDialog = new EditCommentDialog(comment, position, replyActivity);
            editCommentDialog.show(replyActivity.getSupportFragmentManager(), "");
        }

        // 关闭弹窗
        dismiss();
    }
}

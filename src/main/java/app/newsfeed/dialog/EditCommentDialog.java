/*
 * Lets the user edit a newsfeed comment's text in an AlertDialog held by a dialog fragment, then
 * sends the change and reports it to the host screen. The comment, its list position and one host
 * activity come in through a constructor. onSaveInstanceState writes the comment and position
 * under the keys that onCreateDialog reads back, and the host field is chosen again from the
 * activity's type. onCreateDialog builds the dialog and calls bindViews, which fills editText and
 * originalContent before any button can be pressed.
 */
package app.newsfeed.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedCommentActivity;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedReplyActivity;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedBaseResp;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedComment;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedCommentAttachment;

import java.util.ArrayList;
import java.util.List;

import app.common.ui.util.ToastUtil;
import app.newsfeed.api.NewsfeedApi;
import app.newsfeed.api.callback.ApiCallback;
import app.utils.ErrorMessages;

public class EditCommentDialog extends AppCompatDialogFragment {

    public NewsfeedComment comment;
    /**
     * Text shown when the dialog opened; the positive button sends an update only when the edited
     * text differs from it.
     */
    public String originalContent = "";
    public int position;
    public NewsfeedCommentActivity commentActivity;
    public NewsfeedReplyActivity replyActivity;
    public EditText editText;

    /**
     * For the fragment manager, which makes the dialog anew after a rotation or a process restore;
     * onCreateDialog then reads the comment back from the saved state.
     */
    public EditCommentDialog() {
    }

    public EditCommentDialog(NewsfeedComment comment, int position, NewsfeedCommentActivity activity) {
        this.comment = comment;
        this.position = position;
        commentActivity = activity;
    }

    public EditCommentDialog(NewsfeedComment comment, int position, NewsfeedReplyActivity activity) {
        this.comment = comment;
        this.position = position;
        replyActivity = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // A bundle exists only after recreation; a first creation relies on the constructor
        // fields. Any host that is not a NewsfeedCommentActivity is cast to NewsfeedReplyActivity,
        // so only these two activity types may host this dialog.
        if (savedInstanceState != null) {
            comment = (NewsfeedComment) savedInstanceState.getSerializable("comment");
            position = savedInstanceState.getInt("position");
            if (getActivity() instanceof NewsfeedCommentActivity) {
                commentActivity = (NewsfeedCommentActivity) getActivity();
            } else {
                replyActivity = (NewsfeedReplyActivity) getActivity();
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.newsfeed_edit_comment, null);
        builder.setView(view).setTitle(getActivity().getString(R.string.edit_comment))
                .setNegativeButton(getActivity().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    // AlertDialog closes itself on any button press, so the cancel listener has
                    // nothing to do.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(getActivity().getString(R.string.edit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the text is unchanged, for example when edit is pressed right after
                        // opening, no request is sent and the dialog just closes.
                        if (!editText.getText().toString().equals(originalContent)) {
                            // The ids of the comment's current attachments are sent along with the
                            // new text; when files is null, the list sent is empty.
                            List<Long> attList = new ArrayList<>();
                            if (comment.files != null) {
                                for (NewsfeedCommentAttachment att : comment.files) {
                                    attList.add(att.id);
                                }
                            }

                            NewsfeedApi.updateComment(comment.id, comment.postId, comment.parentId, editText.getText().toString(), attList, new ApiCallback<NewsfeedBaseResp>() {
                                @Override
                                public void onError(int errCode) {
                                    if (commentActivity != null)
                                        ToastUtil.show(ErrorMessages.getMessage(commentActivity, errCode));

                                    if (replyActivity != null)
                                        ToastUtil.show(ErrorMessages.getMessage(replyActivity, errCode));
                                }

                                @Override
                                public void onSuccess(NewsfeedBaseResp data) {
                                    // An error of zero or more means the edit was accepted. Only
                                    // then is the local comment changed and the host told to
                                    // redraw the row at position; a negative error is dropped
                                    // without a message.
                                    if (data.error >= 0) {
                                        comment.content = editText.getText().toString();
                                        if (commentActivity != null) {
                                            commentActivity.updateComment(comment, position);
                                        }
                                        if (replyActivity != null) {
                                            replyActivity.updateComment(comment, position);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });

        bindViews(view);
        return builder.create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The comment goes into the bundle as a Serializable. These keys must match the ones
        // onCreateDialog reads.
        outState.putSerializable("comment", comment);
        outState.putInt("position", position);
    }

    public final void bindViews(View view) {
        ImageView avatarAdmin = view.findViewById(R.id.avatar_admin);
        TextView avatarUser = view.findViewById(R.id.avatar_user);
        TextView name = view.findViewById(R.id.name);
        editText = view.findViewById(R.id.et_comment);

        // Admins get the image avatar and everyone else gets the letter avatar, so exactly one of
        // the two is visible.
        if (comment.isAdmin) {
            avatarAdmin.setVisibility(View.VISIBLE);
            avatarUser.setVisibility(View.GONE);
        } else {
            avatarAdmin.setVisibility(View.GONE);
            avatarUser.setVisibility(View.VISIBLE);
        }

        editText.setText(comment.content);
        originalContent = comment.content;

        // The letter avatar is the nickname's first character in upper case, so "m" gives "M". A
        // null or empty nickname throws here.
        avatarUser.setText(String.valueOf(comment.nickname.charAt(0)).toUpperCase());
        name.setText(comment.nickname);
    }

}

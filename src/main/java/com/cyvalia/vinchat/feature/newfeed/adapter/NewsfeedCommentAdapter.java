/*
 * Binds comment rows in a RecyclerView that the constructor gives a vertical list layout and this
 * adapter. Each call to convert fills in the name, date, text, reply count and like count. It
 * picks colors and the avatar from admin status and authorship, and loads the first attached
 * picture through Glide. It also wires the taps: reply opens the reply screen, the count opens the
 * likers list, the picture opens a preview after a permission request, and the like label goes to
 * LikeClickListener. Liked state lives only in likedIds, which convert reads and LikeCallback
 * changes.
 */
package com.cyvalia.vinchat.feature.newfeed.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedLikeShareActivity;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedReplyActivity;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedComment;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedCommentAttachment;

import app.newsfeed.dialog.ImagePreviewDialog;
import app.utils.NewsfeedSession;
import app.utils.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.common.ui.system.permission.PermissionRequester;
import app.newsfeed.api.NewsfeedApi;

import java.util.ArrayList;
import java.util.List;

public class NewsfeedCommentAdapter extends BaseQuickAdapter<NewsfeedComment, BaseViewHolder> {
    /**
     * When true, the reply button is made INVISIBLE, so it keeps its space, and top-level comments
     * lose their avatars.
     */
    public boolean hideReply = false;
    /**
     * Ids of comments the user has liked. convert colors the like label from this list, and
     * LikeClickListener chooses between like and unlike by checking it.
     */
    public List<Long> likedIds = new ArrayList<>();
    public Activity activity;

    public NewsfeedCommentAdapter(RecyclerView recyclerView,  Activity activity, boolean hideReply) {
        super(R.layout.newsfeed_comment_item);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this);
        this.hideReply = hideReply;
        this.activity = activity;
    }

    /**
     * Returns the list itself, not a copy, so LikeCallback's add and remove change what convert
     * reads on the next bind.
     */
    public List<Long> getLikedIds() {
        return likedIds;
    }

    /**
     * mContext is the base adapter's context field; LikeCallback uses it to look up error
     * messages.
     */
    public Context getAdapterContext() {
        return mContext;
    }

    /**
     * Rows are recycled, so each branch below sets a view property for both outcomes; leaving one
     * out would carry the previous comment's state into this row.
     */
    @Override
    public void convert(BaseViewHolder helper, NewsfeedComment comment) {
        TextView name = helper.getView(R.id.name);
        TextView date = helper.getView(R.id.date);
        TextView tvComment = helper.getView(R.id.comment);
        TextView likeAction = helper.getView(R.id.likeAction2);
        TextView reply = helper.getView(R.id.reply);
        TextView likeCount = helper.getView(R.id.like_count);
        TextView avatarUser = helper.getView(R.id.avatar_user);
        ImageView avatarAdmin = helper.getView(R.id.avatar_admin);
        ImageView contentPicture = helper.getView(R.id.contentPicture);

        if (hideReply) {
            reply.setVisibility(View.INVISIBLE);
        } else {
            reply.setVisibility(View.VISIBLE);
        }

        //show like count
        if (comment.likeCount == null || comment.likeCount == 0L) {
            likeCount.setVisibility(View.INVISIBLE);
        } else {
            likeCount.setVisibility(View.VISIBLE);
            likeCount.setText(String.valueOf(comment.likeCount));
        }

        //reply number
        if (comment.replyCount > 0) {
            reply.setText(comment.replyCount + " " + mContext.getString(R.string.reply2));
        } else {
            reply.setText(mContext.getString(R.string.reply2));
        }
        //if is liked, change color
        if (likedIds.contains(comment.id)) {
            likeAction.setTextColor(Color.parseColor("#603ab7"));
        } else {
            likeAction.setTextColor(Color.parseColor("#B5b5b5"));
        }

        //change color of name
        if (comment.isAdmin) {
            avatarAdmin.setVisibility(View.VISIBLE);
            avatarUser.setVisibility(View.GONE);
            name.setTextColor(Color.parseColor("#603ab7"));
        } else {
            avatarAdmin.setVisibility(View.GONE);
            avatarUser.setVisibility(View.VISIBLE);
            if (comment.userId != NewsfeedSession.loginResp.userId) {
                name.setTextColor(Color.parseColor("#000000"));
            } else{
                name.setTextColor(Color.parseColor("#603ab7"));
            }
        }

        //hide avatars of the top-level comment in reply view
        if (comment.parentId == 0 && hideReply) {
            avatarAdmin.setVisibility(View.GONE);
            avatarUser.setVisibility(View.GONE);
        }
        //hide avatar when replying
        if (comment.parentId == 0 && hideReply) {
            avatarAdmin.setVisibility(View.GONE);
            avatarUser.setVisibility(View.GONE);
        }

        // Below API level 28 (P), pictures load with no disk cache; from 28 on, Glide caches both
        // the source and the transformed image.
        boolean showSampleBackground = Build.VERSION.SDK_INT < Build.VERSION_CODES.P;

        // Clearing first cancels any load still running for the comment this recycled view showed
        // before, so a late image cannot land in this row.
        Glide.with(mContext).clear(contentPicture);
        // A null or empty files list shows no picture. Only the first attachment is shown.
        if (comment.files != null && comment.files.size() != 0) {
            contentPicture.setImageResource(0);
            //show image to view
            final NewsfeedCommentAttachment attachment = comment.files.get(0);
            // The URL is the resource base joined directly to the file name, with no separator
            // added.
            final String fileUrl = NewsfeedApi.getResourceUrl() + attachment.fileName;
            contentPicture.layout(0, 0, 0, 0);

            if (showSampleBackground) {
                // Requested at 500 by 260 px, center-cropped, then given 24 px rounded corners.
                Glide.with(mContext)
                        .load(fileUrl).override(500, 260).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new CenterCrop(), new RoundedCorners(24)).into(contentPicture);
            } else {
                Glide.with(mContext)
                        .load(fileUrl).override(500, 260).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CenterCrop(), new RoundedCorners(24)).into(contentPicture);
            }

            //tap on img to view
            contentPicture.setOnClickListener(new View.OnClickListener() {
                private void showImage(String fileUrl) {
                    new ImagePreviewDialog(activity, fileUrl).show();
                }

                @Override
                public void onClick(View v) {
                    // The preview opens only inside the callback handed to the permission
                    // requester.
                    PermissionRequester.getInstance().request(() -> showImage(fileUrl));
                }
            });
        } else {
            contentPicture.setImageResource(0);
            contentPicture.setAdjustViewBounds(false);
            // Nor does a tap open the previous comment's picture.
            contentPicture.setOnClickListener(null);
        }

        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), NewsfeedReplyActivity.class);
                intent.putExtra("POST_ID", comment.postId);
                intent.putExtra("COMMENT_ID", comment.id);
                v.getContext().startActivity(intent);
            }
        });

        avatarUser.setText(String.valueOf(comment.nickname.charAt(0)).toUpperCase());
        name.setText(comment.nickname);

        // createdAt is cut at the first '+', so a trailing offset is dropped before formatting;
        // with no '+', the whole string is used.
        String[] dateParts = comment.createdAt.split("\\+");
        date.setText(DateUtils.formatIsoDateTime(mContext, dateParts[0]));
        tvComment.setText(comment.content);


        // A new listener on each bind ties the click to this comment and this row's views; an
        // older listener would update a comment that is no longer shown.
        likeAction.setOnClickListener(new LikeClickListener(this, comment, likeAction, likeCount));

        likeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), NewsfeedLikeShareActivity.class);
                // The likers screen receives the comment id as a string under POST_ID, along with
                // IS_COMMENT true and ACTION "likes".
                intent.putExtra("POST_ID", String.valueOf(comment.id));
                intent.putExtra("IS_COMMENT", true);
                intent.putExtra("ACTION", "likes");
                v.getContext().startActivity(intent);
            }
        });


    }

    /**
     * Replaces the list reference itself. Rows already bound keep their colors until they are
     * rebound, because nothing here notifies the adapter.
     */
    public void setLikedIds(List<Long> likedIds) {
        this.likedIds = likedIds;
    }

    @Override
    public void setNewData(List<NewsfeedComment> data) {
        super.setNewData(data);
    }
}

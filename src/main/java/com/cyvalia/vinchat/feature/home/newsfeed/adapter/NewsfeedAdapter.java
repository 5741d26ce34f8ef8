/*
 * Binds newsfeed posts to rows: the author's avatar and name, the post time, text collapsed to
 * three lines, the first attached picture, counts, and like, comment and share actions. The
 * constructor attaches this adapter to the RecyclerView. Like state is kept in likedPostIds and
 * share state in sharedPostIds; convert reads both to mark the action buttons.
 * PostLikeClickListener with PostLikeCallback changes likes. shareToFacebook changes shares by
 * calling sendShareRequest once the Facebook dialog reports success. After each successful
 * reaction, the list is handed to the presenter, so setPresenter must be called before then.
 */
package com.cyvalia.vinchat.feature.home.newsfeed.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedCommentActivity;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedLikeShareActivity;
import com.cyvalia.vinchat.widget.textview.showmoretextview.ShowMoreTextView;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.Newsfeed.FilePost;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedPost;

import app.newsfeed.presenter.NewsfeedPresenter;
import app.newsfeed.dialog.PostOptionsDialog;
import app.core.utils.AppInstallUtils;
import app.utils.DateUtils;
import app.utils.ErrorMessages;
import app.utils.StringUtils;
import app.newsfeed.api.NewsfeedApi;
import app.newsfeed.api.callback.ApiCallback;
import app.common.ui.util.ToastUtil;
import app.ui.common.view.dialog.alert.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class NewsfeedAdapter extends BaseQuickAdapter<NewsfeedPost, BaseViewHolder> {

    /**
     * After each successful reaction these list objects are assigned to presenter, so both
     * point at the same lists. clearIds and restoreIds change them in place.
     */
    public List<Long> likedPostIds = new ArrayList<>();
    /**
     * A post whose id is in this list cannot be shared again, because the share click returns
     * early.
     */
    public List<Long> sharedPostIds = new ArrayList<>();
    /**
     * A new instance is made for each share. The Facebook SDK reports results only through
     * CallbackManager.onActivityResult, so the host activity must forward its activity results
     * here.
     */
    public CallbackManager callbackManager;
    /**
     * Used for the options dialog, the alert, the Facebook share dialog and the toast strings.
     */
    public Activity activity;

    /**
     * Must be set through setPresenter before any reaction succeeds, because the success
     * handlers dereference it.
     */
    public NewsfeedPresenter presenter;

    public NewsfeedAdapter(RecyclerView recyclerView, Activity activity) {
        super(R.layout.newsfeed_post_item);
        this.activity = activity;
        // recyclerview
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this);
    }

    /**
     * Static accessors used by the listener and callback classes. getAppContext returns mContext.
     */
    public static NewsfeedPresenter getPresenter(NewsfeedAdapter adapter) {
        return adapter.presenter;
    }

    public static Context getAppContext(NewsfeedAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * Shows an alert that the user cannot cancel and that closes only through its confirm button.
     */
    public final void showMessageDialog(String msg, Activity activity) {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setStyle(1);
        builder.setOnConfirmListener((v, dialog) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void convert(BaseViewHolder holder, NewsfeedPost item) {
        TioImageView avatarIV = holder.getView(R.id.avatar);
        TextView nameTV = holder.getView(R.id.name);
        TextView timeTV = holder.getView(R.id.date);
        TextView commentActionTV = holder.getView(R.id.commentAction);
        TextView countLikeTV = holder.getView(R.id.like_count);
        TextView countCommentTV = holder.getView(R.id.commentCount);
        TextView countShareTV = holder.getView(R.id.shareCount);
        TextView likeActionTV = holder.getView(R.id.likeAction);
        TextView shareActionTV = holder.getView(R.id.shareAction);
        ImageView menuIV = holder.getView(R.id.post_menu);
        ImageView contentIV = holder.getView(R.id.contentPicture);
        ShowMoreTextView contentTV = holder.getView(R.id.content);

        // On API 28 and above the picture is cached on disk; below that, disk caching is turned
        // off.
        final boolean isAndroidP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

        //---------------------------------------------- START LOAD IMAGE ---------------------------------------------------------------------------
        if (item.files != null && item.files.size() != 0) {
            // Only the first file is shown and shared, even when a post has more than one.
            FilePost file = item.files.get(0);
            // The base URL and the file name are joined with no separator added.
            String url = NewsfeedApi.getResourceUrl() + file.fileName;
            if (isAndroidP) {
                Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(contentIV);
            } else {
                Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).into(contentIV);
            }
            shareActionTV.setVisibility(View.VISIBLE);
        } else {
            // A load still pending for the row's last post would show its image here
            Glide.with(mContext).clear(contentIV);
            contentIV.setImageResource(0); //Reset last post image in case last post have image
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift.
            shareActionTV.setVisibility(View.INVISIBLE);
        }
        //---------------------------------------------- END LOAD IMAGE -----------------------------------------------------------------------------

        contentTV.resetState();
        contentTV.setText("");
        contentTV.setText(item.content);
        contentTV.setShowMoreText(mContext.getString(R.string.see_more));
        contentTV.setShowLessText(mContext.getString(R.string.see_less));
        // After three lines the text is cut off and the see-more label is offered; a click on the
        // text toggles it.
        contentTV.setShowingLine(3);

        //Check item Newsfeed la cua System hay Agency -> Agency tu up tin thi ko co avatar nen can BACKGROUND
        avatarIV.loadUrl(null);
        if (item.userId == 1L) {
            avatarIV.setBackgroundResource(R.drawable.avatar_system);
        } else {
            //Check null dis neu Agency up tin ko co avatar -> ko load avatar
            if (item.avatar == null || item.avatar.equals(""))
                avatarIV.setBackgroundResource(R.drawable.agency_avatar);
            else
                avatarIV.loadUrl(NewsfeedApi.getResourceUrl() + item.avatar);
        }

        contentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentTV.toggleExpanded();
            }
        });

        // createdAt is formatted by DateUtils.formatIsoDateTime.
        timeTV.setText(DateUtils.formatIsoDateTime(mContext, item.createdAt));
        menuIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options dialog receives only the post's text.
                PostOptionsDialog postOptionsDialog = new PostOptionsDialog(activity, item.content);
                postOptionsDialog.show();
            }
        });

        nameTV.setText(item.nickname);
        countLikeTV.setText(StringUtils.formatCount(item.likeCount));
        countCommentTV.setText(StringUtils.formatCount(item.commentCount) + " " + mContext.getString(R.string.comment));
        countCommentTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same comment screen as commentActionTV below, with the same three
                // extras.
                Intent intent = new Intent(v.getContext(), NewsfeedCommentActivity.class);
                intent.putExtra("POST_ID", item.postId);
                intent.putExtra("LIKE_COUNT", item.likeCount);
                // LOCK_COMMENT is true only when status equals 2.
                intent.putExtra("LOCK_COMMENT", (item.status == 2));
                v.getContext().startActivity(intent);
            }
        });

        countShareTV.setText(StringUtils.formatCount(item.shareCount) + " " + mContext.getString(R.string.share));
        countShareTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), NewsfeedLikeShareActivity.class);
                // Here POST_ID is sent as a String, whereas the comment screen receives the raw
                // postId.
                intent.putExtra("POST_ID", String.valueOf(item.postId));
                intent.putExtra("ACTION", "shares");
                v.getContext().startActivity(intent);
            }
        });

        // Both branches set the state because a recycled row keeps whatever the previous post
        // left.
        if (likedPostIds.contains(item.postId)) {
            likeActionTV.setSelected(true);
        } else {
            likeActionTV.setSelected(false);
        }
        if (sharedPostIds.contains(item.postId)) {
            shareActionTV.setSelected(true);
        } else {
            shareActionTV.setSelected(false);
        }

        countLikeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), NewsfeedLikeShareActivity.class);
                intent.putExtra("POST_ID", String.valueOf(item.postId));
                intent.putExtra("ACTION", "likes");
                v.getContext().startActivity(intent);
            }
        });

        commentActionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), NewsfeedCommentActivity.class);
                intent.putExtra("POST_ID", item.postId);
                intent.putExtra("LIKE_COUNT", item.likeCount);
                intent.putExtra("LOCK_COMMENT", (item.status == 2));
                view.getContext().startActivity(intent);
            }
        });

        // Like and dislike toggling, the animation and the count update are handled by
        // PostLikeClickListener.
        likeActionTV.setOnClickListener(new PostLikeClickListener(this, item, likeActionTV, countLikeTV));

        shareActionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second share of a post already recorded in this session.
                if (sharedPostIds.contains(item.postId))
                    return;
                shareToFacebook(contentIV, item, shareActionTV, countShareTV);
            }
        });

    }

    /**
     * Shares the picture contentIV shows; a tap before it has loaded (or when it failed) does
     * nothing. The share button is visible only on rows of posts with a picture.
     */
    public final void shareToFacebook(ImageView contentIV, NewsfeedPost post, TextView shareActionTV, TextView countShareTV) {
        if (AppInstallUtils.isFacebookInstalled(activity)) {
            Drawable drawable = contentIV.getDrawable();
            if (drawable == null) return;
            // An animated picture is no BitmapDrawable: its frame is drawn into a bitmap
            Bitmap image = ImageUtils.drawable2Bitmap(drawable);
            SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
            SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();

            FacebookDialogBase shareDialog = new ShareDialog(activity);
            // A fresh manager each time means only the latest share dialog's callback is
            // registered.
            callbackManager = CallbackManager.Factory.create();
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onError(FacebookException error) {
                    ToastUtil.show(activity.getString(R.string.random_error));
                }

                @Override
                public void onSuccess(Sharer.Result result) {
                    ToastUtil.show(activity.getString(R.string.share_success));
                    // The server is told about the share only after Facebook reports success.
                    sendShareRequest(post, shareActionTV, countShareTV);
                }

                @Override
                public void onCancel() {
                    // A cancelled share only logs and leaves the button and count as they were.
                    Log.e("ERROR", "CANCEL");
                }
            });
            shareDialog.show(content);
        } else
            showMessageDialog(activity.getString(R.string.need_facebook_app), activity);
    }

    public final void sendShareRequest(NewsfeedPost post, TextView shareActionTV, TextView countShareTV) {
        // The server answers with the post's new share count.
        NewsfeedApi.reactPost("share", post.postId, new ApiCallback<Long>() {
            @Override
            public void onError(int errorCode) {
                ToastUtil.show(ErrorMessages.getMessage(mContext, errorCode));
            }

            @Override
            public void onSuccess(Long response) {
                Log.e("e", String.valueOf(response));
                // A negative response changes nothing and shows nothing.
                if (response >= 0) {
                    sharedPostIds.add(post.postId);
                    post.shareCount = response;
                    shareActionTV.setSelected(true);
                    countShareTV.setText(StringUtils.formatCount(post.shareCount) + " " + mContext.getString(R.string.share));
                    // Passes the same list object, so later changes here are also seen by the
                    // presenter.
                    getPresenter(NewsfeedAdapter.this).sharedPostIds = sharedPostIds;
                }
            }
        });
    }

    @Override
    public void setNewData(List<NewsfeedPost> data) {
        // Only delegates to the base class; it changes nothing.
        super.setNewData(data);
    }

    /**
     * Clears in place, so a presenter holding these same list objects sees the clear too.
     */
    public void clearIds() {
        likedPostIds.clear();
        sharedPostIds.clear();
    }

    /**
     * Adds to the current contents without removing duplicates, so calling clearIds first avoids
     * repeated ids.
     */
    public void restoreIds(List<Long> likedPostIds, List<Long> sharedPostIds) {
        this.likedPostIds.addAll(likedPostIds);
        this.sharedPostIds.addAll(sharedPostIds);
    }

    public void setPresenter(NewsfeedPresenter presenter) {
        this.presenter = presenter;
    }

}

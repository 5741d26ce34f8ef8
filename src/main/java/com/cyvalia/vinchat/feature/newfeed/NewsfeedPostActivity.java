/*
 * Shows a single newsfeed post and handles like, share, comment and menu taps on it. onCreate
 * takes the post from the launching intent or, when none is given, fetches it by id through
 * loadPost. Both paths end in bindPost, which fills the views and wires every click listener. The
 * liked and shared flags are read by bindPost and by the click handlers, and they change only
 * after the server confirms a reaction. Sharing opens the Facebook share dialog first and reports
 * the share to the server only after that dialog succeeds.
 */
package com.cyvalia.vinchat.feature.newfeed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedPost;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedPostResp;

import app.newsfeed.api.NewsfeedApi;
import app.newsfeed.api.callback.ApiCallback;
import app.common.ui.system.permission.PermissionRequester;
import app.common.ui.util.ToastUtil;
import app.ui.common.view.dialog.alert.AlertDialogBuilder;
import app.core.BaseActivity;
import app.newsfeed.dialog.ImagePreviewDialog;
import app.newsfeed.dialog.PostOptionsDialog;
import app.core.utils.AppInstallUtils;
import app.utils.DateUtils;
import app.utils.ErrorMessages;
import app.utils.StringUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

public class NewsfeedPostActivity extends BaseActivity {
    /**
     * Read only by loadPost. It comes from the POST_ID extra and stays 0 when that extra is
     * absent.
     */
    public long postId;
    /**
     * Whether the current user has shared the post. It is seeded from the intent or the fetched
     * response and set true once the server accepts a share, after which share taps do nothing.
     */
    public boolean shared = false;
    /**
     * Whether the current user likes the post. It decides whether the next tap on the like button
     * sends "like" or "dislike".
     */
    public boolean liked = false;
    /**
     * Replaced by a fresh manager on every share attempt, before the share dialog's callback is
     * registered with it.
     */
    public CallbackManager callbackManager;

    /**
     * Reports a share of the post to the server after the external share has succeeded; the server
     * replies with the new share count.
     */
    public final void sharePost(final NewsfeedPost post, final TextView shareActionView, final TextView shareTextView) {
        NewsfeedApi.reactPost("share", post.postId, new ApiCallback<Long>() {
            @Override
            public void onError(int errCode) {
                ToastUtil.show(ErrorMessages.getMessage(NewsfeedPostActivity.this, errCode));
            }

            @Override
            public void onSuccess(Long data) {
                Log.e( "e", String.valueOf(data));
                // Only a non-negative reply counts as accepted, and then the flag, the post's own
                // count and both views are updated together. For example, a reply of 12 sets
                // shareCount to 12 and shows the formatted 12 followed by the share label. A
                // negative reply changes nothing.
                if (data >= 0) {
                    shared = true;
                    post.shareCount = data;
                    shareActionView.setSelected(true);
                    String shareCountString = StringUtils.formatCount(post.shareCount);
                    shareTextView.setText(shareCountString + " " + getString(R.string.share));
                }
            }
        });
    }

    /**
     * Fills every view from the post and installs all click listeners, each closing over this post
     * object. It must run after liked and shared are set, because it copies those flags into the
     * buttons' selected state.
     */
    public final void bindPost(final NewsfeedPost post) {
        TioImageView avatarView = findViewById(R.id.avatar);
        TextView nameView = findViewById(R.id.name);
        TextView dateView = findViewById(R.id.date);
        TextView commentActionView = findViewById(R.id.commentAction);
        TextView likeCountView = findViewById(R.id.like_count);
        TextView contentView = findViewById(R.id.content);
        TextView commentCountView = findViewById(R.id.commentCount);
        TextView shareCountView = findViewById(R.id.shareCount);
        TextView shareActionView = findViewById(R.id.shareAction);
        TextView likeActionView = findViewById(R.id.likeAction);
        ImageView postMenuView = findViewById(R.id.post_menu);
        final ImageView contentPictureView = findViewById(R.id.contentPicture);
        boolean isAndroidP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;

        // Only the first file of the post is shown. The share button appears only when there is a
        // picture, because sharing sends the picture held by contentPictureView.
        if (post.files != null && post.files.size() != 0) {
            String contentPictureUrl = NewsfeedApi.getResourceUrl() + post.files.get(0).fileName;
            // On Android P and later the picture goes through Glide's full disk cache; on older
            // versions the loaded picture is not cached on disk.
            if (isAndroidP) {
                Glide.with(NewsfeedPostActivity.this)
                        .load(contentPictureUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(contentPictureView);
            } else {
                Glide.with(NewsfeedPostActivity.this)
                        .load(contentPictureUrl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(contentPictureView);
            }
            shareActionView.setVisibility(View.VISIBLE);
            contentPictureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview dialog opens only through the permission requester's callback,
                    // with the same URL that was loaded into the view.
                    PermissionRequester.getInstance().request(() -> showImagePreview(contentPictureUrl));
                }

                private void showImagePreview(String url) {
                    new ImagePreviewDialog(NewsfeedPostActivity.this, url).show();
                }
            });
        } else {
            // With no files, the image view is cleared and the share button is hidden while
            // keeping its place in the layout.
            contentPictureView.setImageResource(0);
            shareActionView.setVisibility(View.INVISIBLE);
        }

        avatarView.loadUrl(null);
        // User id 1 and a post without an avatar both get the built-in system drawable; any other
        // post loads its avatar from the resource URL.
        if (post.userId == 1) {
            avatarView.setBackgroundResource(R.drawable.avatar_system);
        } else if (post.avatar == null) {
            avatarView.setBackgroundResource(R.drawable.avatar_system);
        } else {
            avatarView.loadUrl(NewsfeedApi.getResourceUrl() + post.avatar);
        }
        dateView.setText(DateUtils.formatIsoDateTime(NewsfeedPostActivity.this, post.createdAt));
        nameView.setText(post.nickname);
        contentView.setText(post.content);
        likeCountView.setText(StringUtils.formatCount(post.likeCount));
        String commentCountString = StringUtils.formatCount(post.commentCount);
        commentCountView.setText(commentCountString + " " + getString(R.string.comment));
        commentCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), NewsfeedCommentActivity.class);
                intent.putExtra("POST_ID", post.postId);
                intent.putExtra("LIKE_COUNT", post.likeCount);
                // Status 2 is passed to the comment screen as true for LOCK_COMMENT, and any other
                // status passes false. The comment-action button below builds the same three
                // extras.
                intent.putExtra("LOCK_COMMENT", (post.status == 2) ? true : false);
                view.getContext().startActivity(intent);
            }
        });
        String shareCountString = StringUtils.formatCount(post.shareCount);
        shareCountView.setText(shareCountString + " " + getString(R.string.share));
        shareCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), NewsfeedLikeShareActivity.class);
                // The like/share list screen receives the id as a string, while the comment screen
                // receives it as a long.
                intent.putExtra("POST_ID", String.valueOf(post.postId));
                intent.putExtra("ACTION", "shares");
                view.getContext().startActivity(intent);
            }
        });
        // Reflects the flags set before binding, so a post the user already liked or shared opens
        // with its button highlighted.
        likeActionView.setSelected(liked);
        shareActionView.setSelected(shared);

        postMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PostOptionsDialog optionsDialog = new PostOptionsDialog(NewsfeedPostActivity.this, post.content);
                optionsDialog.show();
            }
        });

        likeCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), NewsfeedLikeShareActivity.class);
                intent.putExtra("POST_ID", String.valueOf(post.postId));
                intent.putExtra("ACTION", "likes");
                view.getContext().startActivity(intent);
            }
        });

        commentActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), NewsfeedCommentActivity.class);
                intent.putExtra("POST_ID", post.postId);
                intent.putExtra("LIKE_COUNT", post.likeCount);
                intent.putExtra("LOCK_COMMENT", (post.status == 2) ? true : false);
                view.getContext().startActivity(intent);
            }
        });

        likeActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String action;
                if (liked) {
                    action = "dislike";
                } else {
                    action = "like";
                }

                // Grows the button by 15% over 150 ms. With the four-argument constructor the
                // scale pivots on the view's top-left corner.
                ScaleAnimation animationZoomOut = new ScaleAnimation(1f, 1.15f, 1f, 1.15f);
                animationZoomOut.setDuration(150);
                likeActionView.startAnimation(animationZoomOut);

                // The zoom-in starts once the zoom-out has played; started at once it would replace it.
                ScaleAnimation animationZoomIn = new ScaleAnimation(1.15f, 1f, 1.15f, 1f);
                animationZoomIn.setDuration(150);
                likeActionView.postDelayed(() -> likeActionView.startAnimation(animationZoomIn), 150);

                String actionName = action;
                NewsfeedApi.reactPost(action, post.postId, new ApiCallback<Long>() {
                    @Override
                    public void onError(int errCode) {
                        ToastUtil.show(ErrorMessages.getMessage(NewsfeedPostActivity.this, errCode));
                    }

                    @Override
                    public void onSuccess(Long data) {
                        Log.e( "e", String.valueOf(data));
                        // A non-negative reply is the post's new like count, and it is shown
                        // whether the action was like or dislike. For example, liking a post with
                        // 4 likes and getting 5 back selects the button and shows 5. A negative
                        // reply leaves the flag and the views unchanged.
                        if (data >= 0) {
                            if (actionName.equals("like")) {
                                liked = true;
                                likeActionView.setSelected(true);
                            } else {
                                liked = false;
                                likeActionView.setSelected(false);
                            }
                            post.likeCount = data;
                            likeCountView.setText(StringUtils.formatCount(data));

                        }
                    }
                });
            }
        });

        shareActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once a share has been accepted, further taps do nothing.
                if (shared) {
                    return;
                }

                shareToFacebook(contentPictureView, post, shareActionView, shareCountView);
            }
        });
    }

    public final void prepareLayout() {

    }

    /**
     * Fetches the post by postId. On success the response's liked and shared flags are stored
     * before bindPost runs, because bindPost reads them. An error only shows a toast and leaves
     * the views unfilled.
     */
    public final void loadPost() {
        NewsfeedApi.getPost(postId, new ApiCallback<NewsfeedPostResp>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(int errCode) {
                ToastUtil.show(ErrorMessages.getMessage(NewsfeedPostActivity.this, errCode));
            }

            @Override
            public void onSuccess(NewsfeedPostResp data) {
                NewsfeedPost post = data.post;
                liked = data.userLiked;
                shared = data.userShare;
                prepareLayout();
                bindPost(post);
            }
        });
    }

    /**
     * Shares the picture currently shown in contentPictureView when the external app is installed;
     * a tap before the picture has loaded shares nothing. Otherwise a tip dialog says the app is
     * needed.
     */
    public final void shareToFacebook(ImageView contentPictureView, NewsfeedPost post, TextView shareActionView, TextView shareCountView) {
        // Without the app installed nothing is shared, and the tip dialog is shown instead.
        if (AppInstallUtils.isFacebookInstalled(this)) {
            Drawable drawable = contentPictureView.getDrawable();
            // The drawable is null until Glide has delivered the picture, so an early tap returns
            // here.
            if (drawable == null) return;
            // An animated picture is no BitmapDrawable: its frame is drawn into a bitmap
            Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable);
            SharePhoto.Builder photoBuilder = new SharePhoto.Builder();
            photoBuilder.setBitmap(bitmap);
            SharePhoto photo = photoBuilder.build();
            SharePhotoContent.Builder contentBuilder = new SharePhotoContent.Builder();
            contentBuilder.addPhoto(photo);
            SharePhotoContent content = contentBuilder.build();
            // The callback registered below links the dialog's result back to this screen: success
            // reports the share to the server, an error shows a generic toast, and a cancel only
            // logs.
            FacebookDialogBase shareDialog = new ShareDialog(NewsfeedPostActivity.this);
            callbackManager = CallbackManager.Factory.create();
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

                @Override
                public void onError(FacebookException error) {
                    ToastUtil.show(getString(R.string.random_error));
                }

                @Override
                public void onSuccess(Sharer.Result result) {
                    ToastUtil.show(getString(R.string.share_success));
                    // The server hears of the share only after the external dialog reports
                    // success, so a cancelled or failed share leaves the shared flag and the count
                    // untouched.
                    sharePost(post, shareActionView, shareCountView);
                }

                @Override
                public void onCancel() {
                    Log.e("ERROR", "CANCEL");
                }
            });
            shareDialog.show(content);

        } else {
            String message = getString(R.string.need_facebook_app);
            showTipDialog(message, NewsfeedPostActivity.this);
        }
    }

    /**
     * Shows a message with a single confirm action. The dialog is built non-cancelable, so
     * confirming, which dismisses it, is the way to close it.
     */
    public final void showTipDialog(String message, Activity activity) {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(activity);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setStyle(1);
        builder.setOnConfirmListener((view, dialog) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsfeed_post_activity);

        // receive post data
        Intent intent = getIntent();
        // When the caller passes the whole post, no request is made, and the liked and shared
        // extras (false when absent) are used as given.
        NewsfeedPost post = (NewsfeedPost) intent.getSerializableExtra("POST_DATA");
        liked = intent.getBooleanExtra("IS_USER_LIKE", false);
        shared = intent.getBooleanExtra("IS_USER_SHARE", false);
        postId = intent.getLongExtra("POST_ID", 0);

        // Without a post extra, the post is fetched by POST_ID, and bindPost runs later in the
        // response callback.
        if (post != null) {
            prepareLayout();
            bindPost(post);
        } else {
            loadPost();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

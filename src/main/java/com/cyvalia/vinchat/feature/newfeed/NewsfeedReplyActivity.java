/*
 * Shows the replies to one comment of a post and lets the user add a reply with optional pictures
 * or videos. The post and comment ids come from the launching intent. Replies are fetched on every
 * resume and shown through commentAdapter, while files picked from the camera or album collect in
 * selectedFiles and are shown by pictureAdapter. Sending uploads any selected files first, then
 * posts the text with the returned file ids and appends the created reply. Long-pressing a reply
 * opens its options only for an admin or the reply's author.
 */
package com.cyvalia.vinchat.feature.newfeed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.newfeed.adapter.NewsfeedCommentAdapter;
import com.cyvalia.vinchat.feature.newfeed.adapter.NewsfeedPictureCommentAdapter;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedComment;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedCommentResp;
import com.nortanex.httpclient.model.response.Newsfeed.UpFile;
import com.nortanex.httpclient.model.response.Newsfeed.UpFileResp;

import app.newsfeed.api.NewsfeedApi;
import app.newsfeed.api.callback.ApiCallback;
import app.newsfeed.common.helper.AlbumEngine;
import app.common.ui.util.ToastUtil;
import app.core.BaseActivity;
import app.newsfeed.dialog.CommentOptionsDialog;
import app.newsfeed.model.StringPair;
import app.utils.ErrorMessages;
import com.blankj.utilcode.util.KeyboardUtils;
import app.utils.NewsfeedSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsfeedReplyActivity extends BaseActivity {
    /**
     * Created on the first long-press that qualifies and reused for every later one.
     */
    public CommentOptionsDialog commentOptionsDialog;
    /**
     * Both ids are read from the intent in onCreate, default to 0, and are sent together in every
     * reply request.
     */
    public long postId = 0;
    public long commentId = 0;

    // ui components
    public TextView loadMoreText;
    public TextView likeCountText;
    public RecyclerView commentList;
    public RecyclerView pictureList;
    public Button shotButton;
    public Button albumButton;
    public TextView sendButton;
    public ImageView moreButton;
    public EditText messageInput;
    public LinearLayout moreActionLayout;

    public WtTitleBar titleBar;

    /**
     * Files picked for the next reply, in pick order. resetInput clears the list, and
     * pictureAdapter shows it.
     */
    public List<File> selectedFiles = new ArrayList<>();
    public NewsfeedCommentAdapter commentAdapter;
    public NewsfeedPictureCommentAdapter pictureAdapter;

    /**
     * Replaced as a whole by loadComments and appended to by sendComment.
     */
    public List<NewsfeedComment> comments = new ArrayList<>();

    /**
     * Clears the input before the request, so the text and the picture selection are gone even if
     * posting fails. On success the created reply goes to the end of the list and the whole list
     * is redrawn.
     */
    public void sendComment(String message, List<Long> fileIds) {
        resetInput();

        NewsfeedApi.postComment(postId, commentId, message, fileIds, new ApiCallback<NewsfeedComment>() {
            @Override
            public void onError(int errCode) {
                ToastUtil.show(ErrorMessages.getMessage(NewsfeedReplyActivity.this, errCode));
            }

            @Override
            public void onSuccess(NewsfeedComment data) {
                comments.add(data);
                commentAdapter.setNewData(comments);
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Drops the reply from both the adapter and the local list, so a later append does not bring
     * it back.
     */
    public void removeComment(NewsfeedComment comment, int position) {
        commentAdapter.remove(position);
        comments.remove(comment);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces one row and redraws only that position.
     */
    public void updateComment(NewsfeedComment comment, int position) {
        commentAdapter.setData(position, comment);
        commentAdapter.notifyItemChanged(position);
    }

    /**
     * Replaces the list with the server's replies, in the reverse of the response's order.
     */
    public final void loadComments() {
        NewsfeedApi.getCommentReplies(postId, commentId, new ApiCallback<NewsfeedCommentResp>() {
            @Override
            public void onError(int errCode) {
                ToastUtil.show(ErrorMessages.getMessage(NewsfeedReplyActivity.this, errCode));
            }

            @Override
            public void onSuccess(NewsfeedCommentResp data) {
                comments = data.comments;
                Collections.reverse(comments);
                // Liked ids are set before the data, so the rows bind with their liked state
                // already known.
                commentAdapter.setLikedIds(data.commentsUserLiked);
                commentAdapter.setNewData(comments);
            }
        });
    }

    /**
     * Takes the file shown at that position and removes the matching entry from selectedFiles,
     * where File equality compares paths.
     */
    public void removePicture(int position) {
        File removeItem = pictureAdapter.getData().get(position);
        selectedFiles.remove(removeItem);
        pictureAdapter.setNewData(selectedFiles);
    }

    public final void setupClickListeners() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The more-actions panel toggles between GONE and VISIBLE, and the button's
                // selected state follows it.
                if (moreActionLayout.getVisibility() == View.GONE) {
                    moreActionLayout.setVisibility(View.VISIBLE);
                    moreButton.setSelected(true);
                } else {
                    moreActionLayout.setVisibility(View.GONE);
                    moreButton.setSelected(false);
                }
            }
        });

        shotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlbumBuilder imageFilePicker = EasyPhotos.createCamera(NewsfeedReplyActivity.this);
                imageFilePicker.setFileProviderAuthority("com.cyvalia.vinchat.fileprovider");
                imageFilePicker.start(new PhotoSelectCallback());
            }
        });

        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlbumBuilder imageFilePicker = EasyPhotos.createAlbum(NewsfeedReplyActivity.this, false, AlbumEngine.getInstance());
                imageFilePicker.setFileProviderAuthority("com.cyvalia.vinchat.fileprovider");
                imageFilePicker.setPuzzleMenu(false);
                imageFilePicker.setCleanMenu(false);
                // Album picks allow up to 9 items per pick, videos and GIFs included.
                imageFilePicker.setCount(9);
                imageFilePicker.setVideo(true);
                imageFilePicker.setGif(true);
                imageFilePicker.start(new PhotoSelectCallback());
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String content = messageInput.getText().toString();
                // Empty text sends nothing, even when files are selected.
                if (content.length() == 0) {
                    return;
                }
                // With files selected, the upload runs first, and the comment is posted from its
                // success callback with ids in the order of the response's files. An upload error
                // shows a toast and posts nothing.
                if (selectedFiles.size() > 0) {
                    try {
                        NewsfeedApi.uploadFiles("", selectedFiles, new ApiCallback<UpFileResp>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                resetInput();
                            }
                            @Override
                            public void onError(int errCode) {
                                ToastUtil.show(ErrorMessages.getMessage(NewsfeedReplyActivity.this, errCode));
                            }
                            @Override
                            public void onSuccess(UpFileResp data) {
                                List<Long> fileIds = new ArrayList<>();
                                for (UpFile file : data.files) {
                                    fileIds.add(file.fileId);
                                }
                                sendComment(content, fileIds);
                            }
                        });
                    } catch (Exception ex) {
                        // An exception thrown while starting the upload shows a generic error
                        // toast instead.
                        ex.printStackTrace();
                        ToastUtil.show(getString(R.string.random_error));
                    }
                } else {
                    sendComment(content, new ArrayList<>());
                }
            }
        });
    }

    public final void initAdapters() {
        commentAdapter = new NewsfeedCommentAdapter(commentList, NewsfeedReplyActivity.this, true);
        pictureAdapter = new NewsfeedPictureCommentAdapter(pictureList, this);

        CommentLongClickListener longClickListener = new CommentLongClickListener();
        commentAdapter.setOnItemLongClickListener(longClickListener);
    }

    public final void bindViews() {
        sendButton = findViewById(R.id.buttonSendMessage);
        loadMoreText = findViewById(R.id.load_more);
        likeCountText = findViewById(R.id.like_count);
        messageInput = findViewById(R.id.editTextMessage);
        moreButton = findViewById(R.id.buttonMoreFunctionInText);
        moreActionLayout = findViewById(R.id.more_action);
        shotButton = findViewById(R.id.btn_shot);
        albumButton = findViewById(R.id.btn_album);
        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.reply2);
        // Hides the load-more and like-count views, which nothing else in this screen shows again.
        loadMoreText.setVisibility(View.GONE);
        likeCountText.setVisibility(View.GONE);
    }

    public void showCommentOptions(NewsfeedComment comment, int position) {
        // The single dialog gets the current comment and position on each call.
        if (commentOptionsDialog == null) {
            commentOptionsDialog = new CommentOptionsDialog(NewsfeedReplyActivity.this);
        }
        commentOptionsDialog.setComment(comment, position);
        commentOptionsDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int currentApiVersion = Build.VERSION.SDK_INT;
        // allows network and disk access on the main thread
        if (currentApiVersion > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        setContentView(R.layout.newsfeed_comment_activity);
        // The two lists are found here, ahead of initAdapters, because both adapters are built on
        // them.
        commentList = findViewById(R.id.newsfeed_comment_recycler_view);
        pictureList = findViewById(R.id.recyclerViewContentPicture);
        // receive post data
        Intent intent = getIntent();
        postId = intent.getLongExtra("POST_ID", 0);
        commentId = intent.getLongExtra("COMMENT_ID", 0);

        initAdapters();
        bindViews();
        setupClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume replaces any locally appended or removed replies with the
        // server's list.
        loadComments();
    }

    /**
     * Clears the text, its focus, the selected files and their previews, then hides the soft
     * keyboard.
     */
    public final void resetInput() {
        messageInput.setText("");
        messageInput.clearFocus();

        selectedFiles.clear();
        pictureAdapter.setNewData(selectedFiles);

        KeyboardUtils.hideSoftInput(messageInput);
    }

    public final class CommentLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads the reply from the adapter's data at the pressed position.
            NewsfeedComment comment = ((NewsfeedCommentAdapter)adapter).getData().get(position);

            // Needs a logged-in session, since it reads the session's login response. Options open
            // only for the admin role or the reply's own author.
            if (NewsfeedSession.loginResp.roles.contains("admin") || NewsfeedSession.loginResp.userId == comment.userId) {
                showCommentOptions(comment, position);
            }
            // Returning true consumes the long-press even when no options are shown.
            return true;
        }
    }

    public final class PhotoSelectCallback extends SelectCallback {
        @Override
        public void onResult(ArrayList<Photo> data, boolean isOriginal) {
            // Toggles the more-actions panel through its own click handler, which closes it while
            // it is open.
            moreButton.callOnClick();
            List<StringPair> result = new ArrayList<>();

            for (Photo item : data) {
                result.add(new StringPair(item.path, item.name));
                File imageFile = new File(item.path);

                // A path already selected is not added again. For example, picking a.jpg in two
                // separate picks keeps one entry, while other picks append to what is already
                // selected.
                if (!selectedFiles.contains(imageFile)) {
                    selectedFiles.add(imageFile);
                }
            }
            pictureAdapter.setNewData(selectedFiles);
        }
    }
}

/*
 * Shows the comments of one newsfeed post and lets the user add one, with at most one picture or
 * video attached. onCreate reads the post id, like count and lock flag from the intent, then
 * builds the adapters, finds the views and wires the listeners, in that order because the
 * listeners use the views. Each onResume empties the shared comments list and reloads it from page
 * 1, and loadComments fetches a page, keeps only top-level comments and reverses the whole list
 * for display. Sending first uploads any selected file, then posts the comment with the returned
 * file ids and appends the result to the list.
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
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.newfeed.adapter.NewsfeedCommentAdapter;
import com.cyvalia.vinchat.feature.newfeed.adapter.NewsfeedPictureCommentAdapter;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedComment;
import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedCommentResp;
import com.nortanex.httpclient.model.response.Newsfeed.UpFile;
import com.nortanex.httpclient.model.response.Newsfeed.UpFileResp;

import app.core.BaseActivity;
import app.newsfeed.dialog.CommentOptionsDialog;
import app.newsfeed.model.StringPair;
import app.utils.ErrorMessages;
import com.blankj.utilcode.util.KeyboardUtils;
import app.utils.NewsfeedSession;
import app.utils.StringUtils;
import app.newsfeed.common.helper.AlbumEngine;
import app.common.ui.util.ToastUtil;
import app.client.base.widget.dialog.LoadingDialog;
import app.newsfeed.api.NewsfeedApi;
import app.newsfeed.api.callback.ApiCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsfeedCommentActivity extends BaseActivity {

    public TextView sendButton;
    public TextView loadMoreView;
    public RecyclerView pictureRecyclerView;
    public NewsfeedPictureCommentAdapter pictureAdapter;
    /**
     * Files chosen for the next comment; PhotoPickCallback keeps at most one in it, and this list
     * is what the picture adapter is given.
     */
    public List<File> selectedFiles;

    public RecyclerView commentRecyclerView;
    public EditText messageInput;
    public ImageView moreFunctionButton;
    public LinearLayout moreActionLayout;
    public Button shotButton;
    public Button albumButton;

    public NewsfeedCommentAdapter commentAdapter;

    /**
     * Post whose comments are shown; read from the POST_ID extra and 0 when that extra is absent.
     */
    public long postId = 0;
    /**
     * 1-based index of the page to request; loadNextPage raises it and a failed load lowers it
     * again.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Read once in onCreate; bindViews uses it to disable the input, the more button and the send
     * button when true.
     */
    public boolean lockComment;
    public long likeCount = 0;
    public TextView likeCountView;
    /**
     * Comments held in display order, which is the reverse of arrival order; this same list is
     * handed to commentAdapter.
     */
    public List<NewsfeedComment> comments;
    /**
     * Set after the first successful load since the last resume, so only that load scrolls to the
     * end and passes the liked ids.
     */
    public boolean initialScrollDone = false;

    public CommentOptionsDialog commentMenuDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Allow network and disk access on the main thread
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        setContentView(R.layout.newsfeed_comment_activity);
        commentRecyclerView = findViewById(R.id.newsfeed_comment_recycler_view);

        pictureRecyclerView = findViewById(R.id.recyclerViewContentPicture);


        // Handle: Get data from previous view
        Intent intent = getIntent();
        postId = intent.getLongExtra("POST_ID", 0);
        likeCount = intent.getLongExtra("LIKE_COUNT", 0);
        lockComment = intent.getBooleanExtra("LOCK_COMMENT", false);
        selectedFiles = new ArrayList<File>();
        comments = new ArrayList<>();
        // Order matters: initAdapters needs the two recycler views found above, and bindListeners
        // needs the views that bindViews finds.
        initAdapters();
        bindViews();
        bindListeners();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so this is the first load too; resetting page and the
        // scroll flag makes every return to the screen start over from page 1.
        page = 1;
        initialScrollDone = false;
        comments.clear();
        // The adapter shows this same list: it must learn that it is empty until the reload answers.
        commentAdapter.notifyDataSetChanged();
        loadComments();

    }

    /**
     * Clear the comment text, the selected pictures and hide the keyboard
     */
    public final void clearCommentInput() {
        this.messageInput.setText("");
        this.messageInput.clearFocus();

        selectedFiles.clear();
        pictureAdapter.setNewData(selectedFiles);

        KeyboardUtils.hideSoftInput(this.messageInput);
    }

    /**
     * Posts the comment with the given uploaded file ids, empty when there is no picture. The
     * input is cleared before the request, so the caller must read messageText first. On success
     * the comment is appended and the list scrolled to its end; either way the loading dialog is
     * dismissed.
     */
    public void sendComment(String messageText, List<Long> files){
        LoadingDialog.show(this, com.blankj.utilcode.util.StringUtils.getString(R.string.loading));
        clearCommentInput();

        NewsfeedApi.postComment(postId, 0, messageText, files, new ApiCallback<NewsfeedComment>() {
            @Override
            public void onError(int errorCode) {
                ToastUtil.show(ErrorMessages.getMessage(NewsfeedCommentActivity.this, errorCode));
                LoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(NewsfeedComment comment) {
                comments.add(comment);
                commentAdapter.setNewData(comments);
                commentAdapter.notifyDataSetChanged();
                commentRecyclerView.smoothScrollToPosition(comments.size());

                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * Removes the row at position from the adapter and the same comment from the activity's list,
     * then redraws every row.
     */
    public void removeComment(NewsfeedComment comment, int position) {
        commentAdapter.remove(position);
        comments.remove(comment);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the row at position with comment and redraws only that row.
     */
    public void updateComment(NewsfeedComment comment, int position) {
        commentAdapter.setData(position, comment);
        commentAdapter.notifyItemChanged(position);
    }

    /**
     * Load Comments
     */
    public final void loadComments() {
        NewsfeedApi.getComments(postId, page, pageSize, new ApiCallback<NewsfeedCommentResp>() {
            @Override
            public void onError(int errorCode) {
                ToastUtil.show(ErrorMessages.getMessage(NewsfeedCommentActivity.this, errorCode));
                // The page was not loaded: step back and restore the order loadNextPage flipped, so
                // the next load-more asks for this page again.
                page--;
                Collections.reverse(comments);
            }

            @Override
            public void onSuccess(NewsfeedCommentResp resp) {
                int commentCount = 0;
                // Replies are dropped but counted, since they fill the server's page too: only a
                // page of fewer than pageSize items hides the load-more view.
                for (NewsfeedComment c : resp.comments) {
                    commentCount++;
                    if (0 == c.parentId) {
                        comments.add(c);
                    }
                }

                // Example with pageSize 10: a page of 10 items of which 4 are replies adds 6
                // comments and keeps load-more visible, while a page of 7 items hides it.
                if (commentCount < pageSize) {
                    loadMoreView.setVisibility(View.GONE);
                }

                // Trace: page 1 brings [a,b,c] and the list becomes [c,b,a]; loadNextPage flips it
                // back to [a,b,c], page 2 appends [d,e], and this reverse gives [e,d,c,b,a].
                Collections.reverse(comments);
                commentAdapter.setNewData(comments);
                if (!initialScrollDone) {
                    commentRecyclerView.smoothScrollToPosition(comments.size());

                    // The liked ids reach the adapter only from the first load after a resume;
                    // later pages do not pass theirs.
                    commentAdapter.setLikedIds(resp.commentsUserLiked);
                    initialScrollDone = true;
                }
            }
        });
    }

    /**
     * Undoes the display reverse before loadComments appends the next page, and shows load-more
     * again until a short page hides it.
     */
    public final void loadNextPage() {
        page++;
        Collections.reverse(comments);
        loadMoreView.setVisibility(View.VISIBLE);
        loadComments();
    }

    /**
     * Looks up the file by position in the adapter's data, removes it from selectedFiles by
     * equality, then hands the list back to the adapter.
     */
    public void removePicture(int position) {
        File toRemove = pictureAdapter.getData().get(position);

        selectedFiles.remove(toRemove);

        pictureAdapter.setNewData(selectedFiles);
    }

    public final void bindListeners() {
        this.moreFunctionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the camera and album panel; the button's selected state follows the
                // panel so its look matches.
                if(moreActionLayout.getVisibility() == View.GONE) {
                    moreActionLayout.setVisibility(View.VISIBLE);
                    moreFunctionButton.setSelected(true);
                } else {
                    moreActionLayout.setVisibility(View.GONE);
                    moreFunctionButton.setSelected(false);
                }
            }
        });

        this.loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNextPage();
            }
        });

        likeCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), NewsfeedLikeShareActivity.class);
                // Sent as a String because NewsfeedLikeShareActivity reads POST_ID with
                // getStringExtra; no IS_COMMENT extra is set, so that screen loads the post's
                // likers.
                intent.putExtra("POST_ID", String.valueOf(postId));
                intent.putExtra("ACTION", "likes");
                view.getContext().startActivity(intent);
            }
        });

        this.shotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (EasyPhotos.createCamera(getActivity()))
                        .setFileProviderAuthority("com.cyvalia.vinchat.fileprovider")  //  must same as FileProvider in manifest.xml
                        .start(new PhotoPickCallback());
            }
        });

        this.albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the album picker with a single selectable photo
                (EasyPhotos.createAlbum(getActivity(), false,
                        AlbumEngine.getInstance()))
                        .setFileProviderAuthority("com.cyvalia.vinchat.fileprovider")
                        .setPuzzleMenu(false)
                        .setCleanMenu(false)
                        .setCount(1)
                        .setVideo(true)
                        .setGif(true)
                        .start(new PhotoPickCallback());
            }
        });

        this.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String messageText = messageInput.getText().toString();
                // Text is required: a picture with no text sends nothing.
                if (0 == messageText.length()) {
                    return;
                }
                LoadingDialog.show(NewsfeedCommentActivity.this, getString(R.string.loading));
                // With a file selected, the comment is posted only after the upload succeeds,
                // using the ids it returns; otherwise it is posted at once with no files.
                if (selectedFiles.size() > 0) {
                    try {
                        NewsfeedApi.uploadFiles("", selectedFiles, new ApiCallback<UpFileResp>() {
                            @Override
                            public void onFinish() {
                                // Runs after success or error, so the input is cleared either way;
                                // on success sendComment shows its own loading dialog, which stays
                                // until the comment is posted, so only an error dismisses it.
                                super.onFinish();
                                clearCommentInput();
                            }

                            @Override
                            public void onError(int errorCode) {
                                ToastUtil.show(ErrorMessages.getMessage(NewsfeedCommentActivity.this, errorCode));
                                LoadingDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(UpFileResp upFileResp) {
                                // File ids are collected in the order the response lists them.
                                List<Long> filesList = new ArrayList<>();
                                for(UpFile upFile : upFileResp.files) {
                                    filesList.add(upFile.fileId);
                                }

                                sendComment(messageText, filesList);
                            }
                        });
                    } catch(Exception e) {
                        // Handles an exception thrown by the uploadFiles call itself: the dialog
                        // shown above is dismissed and a generic error is shown.
                        e.printStackTrace();
                        LoadingDialog.dismiss();
                        ToastUtil.show(getString(R.string.random_error));
                    }
                } else {
                    sendComment(messageText, new ArrayList<>());
                }
            }
        });
    }

    public final void initAdapters() {
        // Both adapters are bound to recycler views found in onCreate, so this must run after
        // those lookups.
        commentAdapter = new NewsfeedCommentAdapter(commentRecyclerView, this, false);
        pictureAdapter = new NewsfeedPictureCommentAdapter(pictureRecyclerView, this);
        // Handle: long click on comment item
        CommentLongClickListener commentLongClickListener = new CommentLongClickListener();
        commentAdapter.setOnItemLongClickListener(commentLongClickListener);
    }

    public final void bindViews() {
        this.sendButton = findViewById(R.id.buttonSendMessage);
        this.loadMoreView = findViewById(R.id.load_more);

        this.likeCountView = findViewById(R.id.like_count);

        this.messageInput = findViewById(R.id.editTextMessage);
        this.moreFunctionButton = findViewById(R.id.buttonMoreFunctionInText);
        this.moreActionLayout = findViewById(R.id.more_action);
        this.shotButton = findViewById(R.id.btn_shot);
        this.albumButton = findViewById(R.id.btn_album);

        // Shows the LIKE_COUNT extra in the counter's formatted form.
        this.likeCountView.setText(StringUtils.formatCount(likeCount));

        if (lockComment) {
            this.messageInput.setEnabled(false);
            this.messageInput.setHint(getString(R.string.block_comment));
            this.moreFunctionButton.setEnabled(false);
            this.sendButton.setEnabled(false);
        } else {
            this.messageInput.setEnabled(true);
            this.messageInput.setHint(getString(R.string.please_input_content));
            this.moreFunctionButton.setEnabled(true);
            this.sendButton.setEnabled(true);
        }
    }

    /**
     * Receives the picture taken with the camera or chosen from the album
     */
    public final class PhotoPickCallback extends SelectCallback {

        @Override
        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
            // callOnClick runs the more button's toggle, hiding the action panel that was open to
            // reach the camera or album button.
            moreFunctionButton.callOnClick();
            List<StringPair> paths = new ArrayList<>();
            // The previous selection is dropped even when nothing comes back, so at most one file,
            // the first result, is ever kept.
            selectedFiles.clear();
            if((!(resultPhotos == null) && (resultPhotos.size() > 0))) {
                paths.add(new StringPair(resultPhotos.get(0).path, resultPhotos.get(0).name));
                File newFile = new File(resultPhotos.get(0).path);
                selectedFiles.add(newFile);
                pictureAdapter.setNewData(selectedFiles);
            }
        }
    }

    /**
     * Opens the comment menu on a long press only for an admin or the comment's author; the press
     * is consumed either way by returning true.
     */
    public final class CommentLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            NewsfeedCommentAdapter commentAdapter = (NewsfeedCommentAdapter) adapter;
            NewsfeedComment comment = commentAdapter.getData().get(position);

            // NewsfeedSession.loginResp must be set before any comment is long-pressed.
            if(NewsfeedSession.loginResp.roles.contains("admin") || NewsfeedSession.loginResp.userId == comment.userId) {
                showCommentMenu(comment, position);
            }

            return true;
        }
    }

    /**
     * The dialog is created once and reused, pointed at the pressed comment and its position on
     * each call.
     */
    public void showCommentMenu(NewsfeedComment comment, int index) {
        if(commentMenuDialog == null) {
            commentMenuDialog = new CommentOptionsDialog(NewsfeedCommentActivity.this);
        }
        commentMenuDialog.setComment(comment, index);
        commentMenuDialog.show();
    }


}

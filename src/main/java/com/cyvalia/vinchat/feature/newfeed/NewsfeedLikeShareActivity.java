/*
 * Lists the users who liked or shared a post, or who liked a comment, depending on the intent
 * extras. onCreate reads POST_ID, ACTION and IS_COMMENT, creates the adapter and sets the title
 * from ACTION. Each onResume then fetches the matching list and replaces the adapter's data, so
 * coming back to the screen refreshes it.
 */
package com.cyvalia.vinchat.feature.newfeed;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.newfeed.adapter.NewsfeedLikeShareAdapter;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;
import com.nortanex.httpclient.model.response.Newsfeed.LikeShareUserResp;

import app.core.BaseActivity;
import app.utils.ErrorMessages;
import app.common.ui.util.ToastUtil;
import app.newsfeed.api.NewsfeedApi;
import app.newsfeed.api.callback.ApiCallback;

import java.util.List;

public class NewsfeedLikeShareActivity extends BaseActivity {

    public RecyclerView list;
    public NewsfeedLikeShareAdapter adapter;
    /**
     * Kept as a String; NewsfeedCommentActivity sends it already converted with String.valueOf.
     */
    public String postId = "";
    /**
     * Only "likes" or "shares" sets the title; any other value leaves the layout's own title.
     */
    public String action = "";
    public WtTitleBar titleBar;
    /**
     * Chooses between comment likers and post likers in onResume; false when the extra is absent.
     */
    public boolean isComment = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.newsfeed_like_share_activity);
        list = findViewById(R.id.recyclerView);
        titleBar = findViewById(R.id.titleBar);

        Intent intent = getIntent();
        postId = intent.getStringExtra("POST_ID");
        action = intent.getStringExtra("ACTION");
        isComment = intent.getBooleanExtra("IS_COMMENT", false);

        adapter = new NewsfeedLikeShareAdapter(list);
        if (action.equals("likes")) {
            titleBar.setTitle(R.string.liked);
        }

        if (action.equals("shares")) {
            titleBar.setTitle(R.string.Shared);
        }

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isComment) {
            loadPostLikers();
        } else {
            loadCommentLikers();
        }
    }

    public final void initViews() {

    }

    public final void loadCommentLikers() {
        NewsfeedApi.getCommentLikes(postId,  new ApiCallback<List<LikeShareUserResp>>() {
            @Override
            public void onError(int errorCode) {
                ToastUtil.show(ErrorMessages.getMessage(NewsfeedLikeShareActivity.this, errorCode));
            }

            @Override
            public void onSuccess(List<LikeShareUserResp> data) {
                // Replaces the whole list with the response.
                adapter.setNewData(data);
            }
        });
    }

    public final void loadPostLikers() {
        // Passes action through, so the same call serves both the likes list and the shares list.
        NewsfeedApi.getPostLikes(postId, action, new ApiCallback<List<LikeShareUserResp>>() {
            @Override
            public void onError(int errorCode) {
                ToastUtil.show(ErrorMessages.getMessage(NewsfeedLikeShareActivity.this, errorCode));
            }

            @Override
            public void onSuccess(List<LikeShareUserResp> data) {
                adapter.setNewData(data);
            }
        });
    }
}

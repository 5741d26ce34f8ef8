/*
 * Handles the server's answer to a like or dislike sent by PostLikeClickListener. On error it
 * shows a toast message for the error code. On a non-negative answer it adds the post id to the
 * adapter's likedPostIds, or removes it, and sets the button's state to match. It then stores the
 * answer as likeCount, shows it, and hands the list to the presenter.
 */
package com.cyvalia.vinchat.feature.home.newsfeed.adapter;

import android.util.Log;

import app.utils.ErrorMessages;
import app.utils.StringUtils;
import app.newsfeed.api.callback.ApiCallback;
import app.common.ui.util.ToastUtil;

public class PostLikeCallback extends ApiCallback<Long> {
    public final String action;
    public final PostLikeClickListener clickListener;

    public PostLikeCallback(PostLikeClickListener clickListener, String action) {
        this.clickListener = clickListener;
        this.action = action;
    }

    @Override
    public void onError(int errorCode) {
        ToastUtil.show(ErrorMessages.getMessage(NewsfeedAdapter.getAppContext(clickListener.adapter), errorCode));
    }

    @Override
    public void onSuccess(Long response) {
        Log.e("e", String.valueOf(response));
        if (response >= 0) {
            // Any action other than "like" is handled as a dislike.
            if (action.equals("like"))
            {
                clickListener.adapter.likedPostIds.add(clickListener.post.postId);
                clickListener.likeView.setSelected(true);
            }
            else
            {
                // likedPostIds holds Long, so this removes the id by value, not by index.
                clickListener.adapter.likedPostIds.remove(clickListener.post.postId);
                clickListener.likeView.setSelected(false);
            }
            clickListener.post.likeCount = response;
            clickListener.countView.setText(StringUtils.formatCount(response));
            // Throws a NullPointerException if setPresenter was never called on the adapter.
            NewsfeedAdapter.getPresenter(clickListener.adapter).likedPostIds = clickListener.adapter.likedPostIds;
        }
    }
}

/*
 * On a tap, picks "like" or "dislike" depending on whether the post is already in
 * adapter.likedPostIds. It scales the button up and back, then sends reactPost with a
 * PostLikeCallback. The selected state and likedPostIds change only when that callback succeeds,
 * so taps made before the answer arrives send the same action again.
 */
package com.cyvalia.vinchat.feature.home.newsfeed.adapter;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedPost;

import app.newsfeed.api.NewsfeedApi;

public class PostLikeClickListener implements View.OnClickListener {
    public final TextView likeView;
    public final TextView countView;
    public final NewsfeedAdapter adapter;
    public final NewsfeedPost post;

    public PostLikeClickListener(NewsfeedAdapter adapter, NewsfeedPost post, TextView likeView, TextView countView) {
        this.adapter = adapter;
        this.post = post;
        this.likeView = likeView;
        this.countView = countView;
    }

    @Override
    public void onClick(View view) {
        String action = "like";
        if (adapter.likedPostIds.contains(post.postId))
            action = "dislike";
        // Grows to 115% over 150 ms; this constructor pivots at the view's top-left corner.
        ScaleAnimation scaleAni = new ScaleAnimation(1f, 1.15f, 1f, 1.15f);
        scaleAni.setDuration(150);
        likeView.startAnimation(scaleAni);
        ScaleAnimation scaleBack = new ScaleAnimation(1.15f, 1f, 1.15f, 1f);
        scaleBack.setDuration(150);
        // Started once the first has played: a second startAnimation replaces a running one
        likeView.postDelayed(() -> likeView.startAnimation(scaleBack), 150);
        NewsfeedApi.reactPost(action, post.postId, new PostLikeCallback(this, action));
    }
}

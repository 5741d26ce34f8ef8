package com.cyvalia.vinchat.feature.newfeed.adapter;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedComment;

import app.newsfeed.api.NewsfeedApi;

/**
 * Sends a like or dislike for one comment and hands the result to LikeCallback.
 */
public class LikeClickListener implements View.OnClickListener {
    public final NewsfeedCommentAdapter adapter;
    public final NewsfeedComment comment;
    public final TextView likeView;
    public final TextView likeCountView;

    public LikeClickListener(NewsfeedCommentAdapter adapter, NewsfeedComment comment, TextView likeView, TextView likeCountView) {
        this.adapter = adapter;
        this.comment = comment;
        this.likeView = likeView;
        this.likeCountView = likeCountView;
    }

    @Override
    public void onClick(View v) {
        // The liked set changes only when a request succeeds. Taps made before the response
        // arrives therefore send the same action again.
        String action = "like";
        if (adapter.getLikedIds().contains(comment.id)) {
            action = "dislike";
        }
        // Two 150 ms scale animations, 1 to 1.15 and then 1.15 to 1, are played one after the other
        // on the like label; the second starts once the first has played, as starting it at once
        // would replace the first.
        ScaleAnimation growAnimation = new ScaleAnimation(1,  1.15F, 1, 1.15F);
        growAnimation.setDuration(150L);
        likeView.startAnimation(growAnimation);

        ScaleAnimation shrinkAnimation = new ScaleAnimation(1.15F, 1,  1.15F, 1);
        shrinkAnimation.setDuration(150L);
        likeView.postDelayed(() -> likeView.startAnimation(shrinkAnimation), 150L);
        NewsfeedApi.reactComment(comment.postId, comment.id, action, new LikeCallback(this, action));
    }
}

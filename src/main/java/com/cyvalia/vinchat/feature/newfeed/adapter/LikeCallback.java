/*
 * Handles the server's reply to a like or unlike request made from a comment row. On success it
 * updates the adapter's liked-id list, the like label's selected state and color, the comment's
 * stored count and the count view. On error it shows a toast with the message for the error code.
 */
package com.cyvalia.vinchat.feature.newfeed.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import app.newsfeed.api.callback.ApiCallback;
import app.common.ui.util.ToastUtil;
import app.utils.ErrorMessages;

public class LikeCallback extends ApiCallback<Long> {
    public final LikeClickListener listener;
    /**
     * Only the exact value "like" counts as a like; onSuccess treats any other value as an unlike.
     */
    public final String action;

    public LikeCallback(LikeClickListener listener, String action) {
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void onError(int code) {
        ToastUtil.show(ErrorMessages.getMessage(this.listener.adapter.getAdapterContext(), code));
    }

    @Override
    public void onSuccess(Long result) {
        Log.e("e", String.valueOf(result));
        // A negative result changes nothing. Otherwise the result is the new like count: 3 shows
        // "3", while 0 hides the count view.
        if(result >= 0){
            if (this.action.equals("like")) {
                // Editing the adapter's list keeps the color right when convert rebinds this row,
                // since convert colors the label from this list.
                this.listener.adapter.getLikedIds().add(listener.comment.id);
                listener.likeView.setSelected(true);
                listener.likeView.setTextColor(Color.parseColor("#603ab7"));
            } else {
                this.listener.adapter.getLikedIds().remove(listener.comment.id);
                listener.likeView.setSelected(false);
                listener.likeView.setTextColor(Color.parseColor("#B5b5b5"));
            }
            listener.comment.likeCount = result;
            listener.likeCountView.setText(String.valueOf(result));
            if (listener.comment.likeCount == null || listener.comment.likeCount == 0L) {
                listener.likeCountView.setVisibility(View.INVISIBLE);
            } else {
                listener.likeCountView.setVisibility(View.VISIBLE);
                listener.likeCountView.setText(String.valueOf(listener.comment.likeCount));
            }
        }
    }
}

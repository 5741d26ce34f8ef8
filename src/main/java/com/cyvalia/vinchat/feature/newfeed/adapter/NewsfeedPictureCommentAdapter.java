/*
 * Shows the pictures picked for a comment or reply being written, as a horizontal strip of
 * thumbnails. Each thumbnail is decoded from its file and has a remove button. One of two screens
 * uses it: each constructor stores only its own activity and leaves the other field null. A remove
 * tap is passed to whichever activity is set, along with the row's position.
 */
package com.cyvalia.vinchat.feature.newfeed.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedCommentActivity;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedReplyActivity;

import java.io.File;
import java.util.List;

public class NewsfeedPictureCommentAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
    /**
     * Set by the first constructor and left null by the second; the remove tap checks each field
     * for null before using it.
     */
    public NewsfeedCommentActivity commentActivity;
    public NewsfeedReplyActivity replyActivity;

    public NewsfeedPictureCommentAdapter(RecyclerView recyclerView, NewsfeedCommentActivity commentActivity) {
        super(R.layout.newsfeed_picture_comment_item);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
        this.commentActivity = commentActivity;
    }

    public NewsfeedPictureCommentAdapter(RecyclerView recyclerView, NewsfeedReplyActivity replyActivity) {
        super(R.layout.newsfeed_picture_comment_item);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
        this.replyActivity = replyActivity;
    }

    @Override
    public void convert(final BaseViewHolder helper, File item) {
        ImageView picture = helper.getView(R.id.img_comment);
        Button remove = helper.getView(R.id.btn_remove);
        // decodeFile returns null when the file cannot be decoded, and that leaves the thumbnail
        // empty.
        picture.setImageBitmap(BitmapFactory.decodeFile(item.getAbsolutePath()));

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCommentActivity()!=null){
                    // The position is read when the button is tapped, not when the row is bound,
                    // so it stays correct after earlier removals shift the row.
                    getCommentActivity().removePicture(helper.getPosition());
                }
                if (getReplyActivity()!=null){
                    getReplyActivity().removePicture(helper.getPosition());
                }
            }
        });
    }

    @Override
    public void setNewData(List<File> data) {
        super.setNewData(data);
    }

    private NewsfeedCommentActivity getCommentActivity() {
        return commentActivity;
    }

    private NewsfeedReplyActivity getReplyActivity() {
        return replyActivity;
    }
}

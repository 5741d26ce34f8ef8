/*
 * Shows a video message as its cover, sized by the payload's width and height; a tap starts
 * VideoPlayerActivity with the encoded video URL.
 */
package com.cyvalia.vinchat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.nortanex.androidutils.feature.player.VideoPlayerActivity;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgVideo;

import app.newsfeed.api.util.Codec;
import message.model.MessageModel;

public class MsgVideoViewHolder extends MsgBaseViewHolder {
    public MsgVideoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(MessageModel message) {
        InnerMsgVideo video = (InnerMsgVideo) message.getPayload();
        // Without a payload iv_image stays hidden, as the row binding left it.
        if (video == null) return;
        TioImageView imageView = itemView.findViewById(R.id.iv_image);
        // iv_image is the same view the picture holder uses; it is hidden on each bind, so it is
        // turned on here.
        imageView.setVisibility(View.VISIBLE);
        imageView.loadSizedImage(Codec.encode(video.coverurl), video.width, video.height);
        imageView.setOnClickListener(v -> VideoPlayerActivity.start(v.getContext(), Codec.encode(video.url)));
    }
}

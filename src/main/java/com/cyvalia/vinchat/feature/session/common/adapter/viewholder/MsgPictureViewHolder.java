/*
 * Shows an image message as its cover, loaded at the payload's width and height, and opens a
 * preview of the image when tapped.
 */
package com.cyvalia.vinchat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgImage;

import app.newsfeed.api.util.Codec;
import app.utils.StringEncryptor;
import message.model.MessageModel;

public class MsgPictureViewHolder extends MsgBaseViewHolder {
    public MsgPictureViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(MessageModel message) {
        InnerMsgImage image = (InnerMsgImage) message.getPayload();
        if (image == null) return;
        // iv_image is hidden by the row binding on each bind and shared with the video holder, so
        // it is shown here again.
        TioImageView imageView = itemView.findViewById(R.id.iv_image);
        imageView.setVisibility(View.VISIBLE);
        imageView.loadSizedImage(Codec.encode(image.coverurl), image.width, image.height);
        // The preview takes the full url and falls back to coverurl when url is null; this URL is
        // passed on without Codec.encode, unlike the cover load.
        imageView.setOnClickListener(v -> StringEncryptor.getInstance()
                .previewImage(v, image.url != null ? image.url : image.coverurl));
    }
}

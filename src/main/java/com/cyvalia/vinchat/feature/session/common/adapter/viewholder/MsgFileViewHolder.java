/*
 * Shows a file attachment with its name, its size as formatted by FileSizeFormatter and an icon
 * picked from fileicontype, and downloads the file through FileDownloader when the block is
 * tapped.
 */
package com.cyvalia.vinchat.feature.session.common.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgFile;

import app.core.download.FileDownloader;
import app.newsfeed.api.util.Codec;
import app.utils.FileSizeFormatter;
import message.model.MessageModel;

public class MsgFileViewHolder extends MsgBaseViewHolder {
    public MsgFileViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(MessageModel message) {
        InnerMsgFile file = (InnerMsgFile) message.getPayload();
        if (file == null) return;
        View fileView = itemView.findViewById(R.id.ll_file);
        // ll_file is hidden by the row binding on each bind, so it must be shown again; the icon
        // resource comes from the quote helper's mapping of fileicontype.
        fileView.setVisibility(View.VISIBLE);
        ((TextView) itemView.findViewById(R.id.msg_file_name)).setText(file.filename);
        ((TextView) itemView.findViewById(R.id.msg_file_size)).setText(FileSizeFormatter.format(file.size));
        ((ImageView) itemView.findViewById(R.id.msg_file_icon)).setImageResource(replyHolder.fileIconRes(file.fileicontype));
        // The download is given the URL after Codec.encode, as the other media holders do, and the
        // Activity that getActivity finds by unwrapping the view's context.
        fileView.setOnClickListener(v -> new FileDownloader().download(Codec.encode(file.url), getActivity()));
    }
}

/*
 * Shows the fixed msg_unknown string in the content view for any message bound to this holder,
 * ignoring its payload.
 */
package com.cyvalia.vinchat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;

import message.model.MessageModel;

/**
 * A message this version cannot show.
 */
public class MsgUnknownViewHolder extends MsgBaseViewHolder {
    public MsgUnknownViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(MessageModel message) {
        // Shown here because the row binding hides tv_content on each bind.
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(R.string.msg_unknown);
    }
}

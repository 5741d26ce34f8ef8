/*
 * Puts the text of a red packet receipt notice into the centred tip view; nothing else in the row
 * is bound.
 */
package com.cyvalia.vinchat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;

import message.model.MessageModel;

/**
 * "X received your red packet" notice.
 */
public class MsgReceiveRedPaperViewHolder extends MsgBaseViewHolder {
    public MsgReceiveRedPaperViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(MessageModel message) {
        tipView.setText(message.getMessageText());
    }
}

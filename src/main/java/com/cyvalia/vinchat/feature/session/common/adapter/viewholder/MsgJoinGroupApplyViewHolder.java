/*
 * Shows a group join request as a centred tip whose text comes from the message.
 */
package com.cyvalia.vinchat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;

import message.model.MessageModel;

/**
 * A request to join the group, shown to its managers.
 */
public class MsgJoinGroupApplyViewHolder extends MsgBaseViewHolder {
    public MsgJoinGroupApplyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(MessageModel message) {
        tipView.setText(message.getMessageText());
        // The tip stays enabled only while the message is unread, so its enabled state tells an
        // unseen request from one already read.
        tipView.setEnabled(!message.isRead());
    }
}

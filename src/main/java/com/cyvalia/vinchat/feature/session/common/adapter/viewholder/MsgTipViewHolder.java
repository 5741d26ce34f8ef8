/*
 * Fills the centred tip view: a day divider with a time shows that time's date as formatted by
 * DateUtils, and any other notice shows its message text.
 */
package com.cyvalia.vinchat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;

import app.utils.DateUtils;
import message.model.MessageModel;

import java.util.Date;

/**
 * System notice; a day divider tip shows its date.
 */
public class MsgTipViewHolder extends MsgBaseViewHolder {
    public MsgTipViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(MessageModel message) {
        // A divider whose time is null falls back to its message text.
        if (message.isDayDivider() && message.getTime() != null) {
            tipView.setText(DateUtils.formatChatDate(itemView.getContext(), new Date(message.getTime())));
        } else {
            tipView.setText(message.getMessageText());
        }
    }
}

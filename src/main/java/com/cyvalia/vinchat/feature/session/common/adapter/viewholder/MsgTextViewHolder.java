/*
 * Shows a plain text message through TextRenderer and, unlike the base default of null, gives the
 * long-press menu that same text to copy.
 */
package com.cyvalia.vinchat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;

import app.utils.TextRenderer;
import message.model.MessageModel;

public class MsgTextViewHolder extends MsgBaseViewHolder {
    public MsgTextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(MessageModel message) {
        contentView.setVisibility(View.VISIBLE);
        TextRenderer.render(contentView, message.getMessageText(), 0);
    }

    @Override
    public String getCopyText(MessageModel message) {
        // The copied text is the raw message text, not what TextRenderer made of it.
        return message.getMessageText();
    }
}

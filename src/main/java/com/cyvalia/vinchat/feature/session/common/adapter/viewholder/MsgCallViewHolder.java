/*
 * Shows the end-of-call summary of a call message: the payload's hang-up type builds the text from
 * the sender side, the call duration, a call kind code and the view's context.
 */
package com.cyvalia.vinchat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.nortanex.imclient.model.HangUpType;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgCall;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgType;

import message.model.MessageModel;

/**
 * How an audio or video call ended.
 */
public class MsgCallViewHolder extends MsgBaseViewHolder {
    public MsgCallViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(MessageModel message) {
        InnerMsgCall call = (InnerMsgCall) message.getPayload();
        // Without a payload the holder returns before touching the content view, so that view
        // keeps whatever visibility it already had.
        if (call == null) return;
        HangUpType hangUp = call.getHangUpType();
        contentView.setVisibility(View.VISIBLE);
        // The kind code is 1 when calltype equals the audio value, 2 for the video value and 0 for
        // any other value; a null hang-up type gives empty text.
        contentView.setText(hangUp == null ? "" : hangUp.getDescription(message.isSelf(), call.duration,
                call.calltype == InnerMsgType.CALL_AUDIO.value ? 1 : call.calltype == InnerMsgType.CALL_VIDEO.value ? 2 : 0, itemView.getContext()));
    }
}

/*
 * Shows a shared contact or group card from the message payload, with avatar, name and a type
 * label, and makes a tap open it; cardtype 2 counts as a group and every other value as a user.
 */
package com.cyvalia.vinchat.feature.session.common.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.cyvalia.vinchat.feature.session.group.GroupSessionActivity;
import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgCard;

import app.newsfeed.api.util.Codec;
import message.model.MessageModel;

/**
 * A shared user (cardtype 1) or group (2): a tap opens it.
 */
public class MsgCardViewHolder extends MsgBaseViewHolder {
    public MsgCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(MessageModel message) {
        InnerMsgCard card = (InnerMsgCard) message.getPayload();
        if (card == null) return;
        // The row binding hides ll_card on each bubble row bind, so a card must turn it back on
        // here.
        View cardView = itemView.findViewById(R.id.ll_card);
        cardView.setVisibility(View.VISIBLE);
        ((TioImageView) itemView.findViewById(R.id.msg_card_avatar)).loadAvatar(Codec.encode(card.bizavatar));
        ((TextView) itemView.findViewById(R.id.msg_card_name)).setText(card.bizname);
        ((TextView) itemView.findViewById(R.id.msg_card_type)).setText(card.cardtype == 2 ? R.string.group_card : R.string.personal_card);
        // Each bind installs a fresh listener that captures the current payload, so a recycled row
        // never opens the card it showed before.
        cardView.setOnClickListener(v -> {
            if (card.cardtype == 2) {
                // bizid goes in as the id; GroupSessionActivity.createSession accepts both a plain
                // group id and its minus-prefixed chat link form.
                GroupSessionActivity.start(v.getContext(), card.bizid);
            } else {
                UserDetailActivity.start(v.getContext(), card.bizid);
            }
        });
    }
}

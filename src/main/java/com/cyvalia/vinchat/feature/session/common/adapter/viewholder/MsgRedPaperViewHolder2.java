package com.cyvalia.vinchat.feature.session.common.adapter.viewholder;

import android.view.View;

import message.redpaper.RedPaperActions2;

/**
 * The red packet holder registered when the wallet service is in place.
 */
public class MsgRedPaperViewHolder2 extends MsgRedPaperViewHolder {
    public MsgRedPaperViewHolder2(View itemView) {
        super(itemView);
    }

    @Override
    public void queryStatus(boolean prompt) {
        new RedPaperActions2().queryRedPacketStatus(skey, this, prompt);
    }

    @Override
    public void grab() {
        new RedPaperActions2().grabRedPacket(this, skey);
    }
}

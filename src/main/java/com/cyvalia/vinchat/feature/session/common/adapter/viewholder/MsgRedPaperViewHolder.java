/*
 * Shows a red packet and runs its tap flow: bindContent stores the packet's serial number, a tap
 * asks RedPaperActions for the packet state, and onRedStatusResp either grabs the packet or toasts
 * a status text. The holder passes itself to RedPaperActions, which answers through
 * onRedStatusResp and onGrabRedPacketResp.
 */
package com.cyvalia.vinchat.feature.session.common.adapter.viewholder;

import android.view.View;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.nortanex.httpclient.model.response.PayGrabRedPacketResp;

import app.common.ui.util.ToastUtil;
import message.model.MessageModel;
import message.redpaper.RedPaperActions;

import java.util.Map;

/**
 * A red packet: a tap asks its state; one that can still be opened is grabbed.
 */
public class MsgRedPaperViewHolder extends MsgBaseViewHolder {
    /**
     * Serial number of the packet bound last; set on every bind and null only when the payload is
     * missing.
     */
    public String skey;

    public MsgRedPaperViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindContent(MessageModel message) {
        Map<?, ?> red = (Map<?, ?>) message.getPayload();
        skey = red == null ? null : String.valueOf(red.get("serialnumber"));
        Object remark = red == null ? null : red.get("remark");
        contentView.setVisibility(View.VISIBLE);
        // A missing remark is formatted as an empty string into red_paper_text.
        contentView.setText(itemView.getContext().getString(R.string.red_paper_text, remark == null ? "" : remark));
        contentView.setOnClickListener(v -> {
            // With no serial number the tap does nothing; prompt true lets the answer grab the
            // packet or toast its state.
            if (skey != null) queryStatus(true);
        });
    }

    public void queryStatus(boolean prompt) {
        new RedPaperActions().queryRedPacketStatus(skey, this, prompt);
    }

    public void grab() {
        new RedPaperActions().grabRedPacket(this, skey);
    }

    public void onGrabRedPacketResp(PayGrabRedPacketResp resp) {
        ToastUtil.show(itemView.getContext().getString(R.string.red_paper_got));
    }

    /**
     * 1 all taken, 2 can be opened, 3 expired, 4 sent and waiting.
     */
    public void onRedStatusResp(int state, boolean prompt) {
        // When the user tapped and the state is 2, the packet is grabbed at once instead of
        // showing the open text.
        if (state == 2 && prompt) {
            grab();
            return;
        }
        // States other than 1, 2 and 3 map to the waiting text, e.g. 4 gives red_paper_waiting;
        // with prompt false the text is picked but nothing is shown.
        int text = state == 1 ? R.string.red_paper_done : state == 3 ? R.string.red_paper_expired
                : state == 2 ? R.string.red_paper_open : R.string.red_paper_waiting;
        if (prompt) {
            ToastUtil.show(itemView.getContext().getString(text));
        }
    }
}

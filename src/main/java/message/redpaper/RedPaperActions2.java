package message.redpaper;

import android.app.Activity;

import com.cyvalia.vinchat.feature.session.common.adapter.viewholder.MsgRedPaperViewHolder2;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.PayGrabRedPacketReq;
import com.nortanex.httpclient.model.request.PayRedStatusReq;
import com.nortanex.httpclient.model.response.PayGrabRedPacketResp;
import com.nortanex.httpclient.model.response.PayRedStatusResp;

import app.dialog.DialogServiceLocator;
import app.newsfeed.api.callback.HttpCallback;
import app.common.ui.util.ToastUtil;

/**
 * Same flow as RedPaperActions, but for MsgRedPaperViewHolder2, the holder the mapper registers
 * for redPaper.
 */
public class RedPaperActions2 {

    public void grabRedPacket(MsgRedPaperViewHolder2 holder, String skey) {
        String chatLinkId = holder.getAdapter().getChatLinkId();
        // A null chatLinkId or activity shows a toast and returns before any request is built.
        if (chatLinkId == null) {
            ToastUtil.show("can't get chatLinkId");
            return;
        }
        Activity activity = holder.getActivity();
        if (activity == null) {
            ToastUtil.show("can't get activity");
            return;
        }
        BaseReq req = new PayGrabRedPacketReq(skey, chatLinkId);
        req.setCancelTag(activity);
        req.enqueue(new HttpCallback<PayGrabRedPacketResp>() {
            @Override
            public void onSuccess(PayGrabRedPacketResp data) {
                holder.onGrabRedPacketResp(data);
            }
        });
    }

    /**
     * When prompt is true or false, the same value is passed unchanged to onRedStatusResp.
     */
    public void queryRedPacketStatus(String skey, MsgRedPaperViewHolder2 holder, boolean prompt) {
        Activity activity = holder.getActivity();
        if (activity == null) {
            ToastUtil.show("can't get activity");
            return;
        }
        BaseReq req = new PayRedStatusReq(skey);
        req.setCancelTag(activity);
        req.enqueue(new HttpCallback<PayRedStatusResp>() {
            @Override
            public void onSuccess(PayRedStatusResp data) {
                int code = data.getCode();
                String status = data.getStatus();
                String subStatus = data.getSubStatus();
                // Only codes 1 and 2 lead to an action. Code 2 opens the wallet, and any other
                // code does nothing.
                if (code == 2) {
                    DialogServiceLocator.getService().openWallet(activity);
                } else if (code == 1) {
                    // Holder states: SUCCESS gives 1. INIT with sub-status SUCCESS, TIMEOUT or
                    // SEND gives 2, 3 or 4. Any other pair makes no callback.
                    if ("SUCCESS".equals(status)) {
                        holder.onRedStatusResp(1, prompt);
                    } else if ("INIT".equals(status)) {
                        if ("SUCCESS".equals(subStatus)) {
                            holder.onRedStatusResp(2, prompt);
                        } else if ("TIMEOUT".equals(subStatus)) {
                            holder.onRedStatusResp(3, prompt);
                        } else if ("SEND".equals(subStatus)) {
                            holder.onRedStatusResp(4, prompt);
                        }
                    }
                }
            }
        });
    }
}

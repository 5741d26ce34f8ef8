/*
 * Sends a red packet on behalf of a page. It reads the message from the activity's red packet
 * data, and the count and formatted amount from the page. It then shows loading and enqueues a pay
 * request. On success it hides loading and shows a success dialog whose confirm button dismisses
 * the dialog and finishes the page. On error it hides loading and passes the message on to the
 * base callback's error handling.
 */
package app.redpacket.action;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.PayInitRedPacketReq;

import androidx.lifecycle.ViewModel;

import app.newsfeed.api.callback.HttpCallback;
import app.model.RedPacketData;
import app.redpacket.dialog.RedPacketSuccessDialog;
import app.util.MoneyUtils;

public class RedPacketSendViewModel extends ViewModel {
    public void sendRedPacket(RedPacketSendPage page) {
        RedPacketData redPacketData = page.getActivity().getRedPacketData();
        String message = redPacketData.message;
        String packetCount = page.getPacketCount();
        // The one formatted amount string is passed twice to the request and also shown in the
        // success dialog.
        String money = MoneyUtils.format(page.moneyInput.getMoney());
        page.getActivity().showLoading();
        BaseReq<Integer> req = new PayInitRedPacketReq("1", message, "1", packetCount, money, money);
        req.setCancelTag(this);
        req.rxEnqueue(new HttpCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                page.getActivity().hideLoading();
                // The Integer result from the request is turned into text for the dialog.
                RedPacketSuccessDialog.DialogData dialogData = new RedPacketSuccessDialog.DialogData(money, integer + "");
                RedPacketSuccessDialog redPacketSuccessDialog = new RedPacketSuccessDialog(page.getActivity(), dialogData);
                redPacketSuccessDialog.setOnConfirmListener(() -> {
                    redPacketSuccessDialog.dismiss();
                    page.finish();
                });
                redPacketSuccessDialog.show();
            }

            @Override
            public void onError(String msg) {
                page.getActivity().hideLoading();
                super.onError(msg);
            }
        });
    }
}

/*
 * Runs a call page's connection life. setUpCall configures the CallManager singleton with the
 * config, the defaults and an event listener, then shows the calling state. The listener turns
 * events into toasts, a connected state or a page close. Acceptance starts a one-second timer that
 * reports elapsed time. sendCallCancel and requestPeerInfo go through the CallPeerResolverImpl
 * model to find the call and the peer uid, and detachView removes the listener and stops the
 * timer.
 */
package app.call.peer;

import android.os.CountDownTimer;

import com.nortanex.imclient.model.HangUpType;
import com.nortanex.imclient.model.body.webrtc.WxCall14EndNtf;

import app.common.ui.util.ToastUtil;
import app.lib.call.CallManager;
import app.lib.im.config.CallConfig;
import app.lib.call.event.CallEventCallback;
import app.rtc.call.ui.model.CallDefaults;
import app.rtc.call.ui.model.CallInfo;

public class CallPeerPresenter extends CallPeerPresenterBase {

    public CallPeerPresenter(CallPeerView callPeerView) {
        super(new CallPeerResolverImpl(), callPeerView, false);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Pairs with setCallListener in setUpCall.
        CallManager.getInstance().removeCallListener();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void sendCallCancel() {
        // Null when the activity is not a CallActivity or carries no call request; then no cancel
        // is sent.
        CallInfo call = getModel().findCall(getView().getActivity());
        if (call != null) {
            CallManager.getInstance().cancelCall(call.getUid(), (byte) call.getType());
        }
    }

    public void setUpCall(CallConfig callConfig) {
        CallManager.getInstance().setCallConfig(callConfig);
        CallManager.getInstance().setDefaults(CallDefaults.DEFAULT);
        CallManager.getInstance().setCallListener(new CallEventCallback() {
            @Override
            public void onImError(Exception e) {
                ToastUtil.show("IM lỗi, ngắt kết nối cuộc gọi");
            }

            @Override
            public void onIceError(String state) {
                ToastUtil.show("ICE lỗi, ngắt kết nối cuộc gọi");
            }

            @Override
            public void onCallAccepted() {
                getView().onCallConnected();
                startTimer();
            }

            @Override
            public void onCallEnd(WxCall14EndNtf end) {
                // A null hang-up type ends the call without a toast.
                HangUpType hangUp = end.getHangUpType();
                if (hangUp != null) {
                    ToastUtil.show(hangUp.getDescription(true, end.callduration, end.type, getView().getActivity()));
                }
            }

            @Override
            public void onCallClosed() {
                getView().closePage();
            }

            @Override
            public void onImClosed() {
                ToastUtil.show("IM đóng, ngắt cuộc gọi");
            }
        });
        getView().showCalling();
    }

    /**
     * A uid of -1, meaning no call data, is logged and dropped by the model.
     */
    public void requestPeerInfo() {
        int peerUid = getModel().getPeerUid(getView().getActivity());
        getModel().requestUserInfo(peerUid, getView());
    }

    /**
     * Null until the first call acceptance; set back to null on detach.
     */
    public CountDownTimer timer;

    public final void startTimer() {
        if (timer == null) {
            // Counts down from Long.MAX_VALUE in 1000 ms steps. onTick receives the remaining
            // milliseconds, so subtracting them from the total gives elapsed time: remaining
            // MAX-3000 shows 3000 ms.
            timer = new CountDownTimer(Long.MAX_VALUE, 1000L) {
                @Override
                public void onTick(long runTime) {
                    getView().showDuration(Long.MAX_VALUE - runTime);
                }

                @Override
                public void onFinish() {
                    timer.start();
                }
            };
        }
        // Cancel then start restarts the same timer object, so a repeated acceptance resets the
        // elapsed count to zero instead of running a second countdown.
        timer.cancel();
        timer.start();
    }
}

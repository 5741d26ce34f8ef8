/*
 * The callback type that CallManager keeps in its app-wide and call-screen slots. Every method is
 * empty, so a subclass overrides only the events it handles, and the events it does not override
 * are ignored when each delivers them.
 */
package app.lib.call.event;

import com.nortanex.imclient.model.body.webrtc.WxCall02Ntf;
import com.nortanex.imclient.model.body.webrtc.WxCall02_2CancelNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall14EndNtf;
import com.nortanex.imclient.model.body.webrtc.WxCallOU_AnswerNtf;
import com.nortanex.imclient.model.body.webrtc.WxCallOU_CallNtf;

import app.tio.webrtc.listener.CallEventListener;

/**
 * A CallEventListener that ignores every event; override the ones wanted.
 */
public class CallEventCallback implements CallEventListener {
    @Override
    public void onCall02Ntf(WxCall02Ntf ntf) {
    }

    @Override
    public void onOuCallNtf(WxCallOU_CallNtf ntf) {
    }

    @Override
    public void onCallAnswer(WxCallOU_AnswerNtf ntf) {
    }

    @Override
    public void onCallCancel(WxCall02_2CancelNtf ntf) {
    }

    @Override
    public void onCallAccepted() {
    }

    @Override
    public void onCallEnd(WxCall14EndNtf ntf) {
    }

    @Override
    public void onCallClosed() {
    }

    @Override
    public void onImError(Exception e) {
    }

    @Override
    public void onImClosed() {
    }

    /**
     * CallManager itself never calls onIceError; it stays empty unless overridden.
     */
    @Override
    public void onIceError(String state) {
    }
}

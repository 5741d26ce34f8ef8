package app.tio.webrtc.listener;

import com.nortanex.imclient.model.body.webrtc.WxCall02Ntf;
import com.nortanex.imclient.model.body.webrtc.WxCall02_2CancelNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall14EndNtf;
import com.nortanex.imclient.model.body.webrtc.WxCallOU_AnswerNtf;
import com.nortanex.imclient.model.body.webrtc.WxCallOU_CallNtf;

/**
 * What CallManager reports, on the main thread.
 */
public interface CallEventListener {
    /**
     * An audio/video call comes in.
     */
    void onCall02Ntf(WxCall02Ntf ntf);

    /**
     * A Jitsi call comes in.
     */
    void onOuCallNtf(WxCallOU_CallNtf ntf);

    /**
     * The callee of a Jitsi call answered (result 1, with the room) or declined (2).
     */
    void onCallAnswer(WxCallOU_AnswerNtf ntf);

    /**
     * The caller gave up before the call was answered.
     */
    void onCallCancel(WxCall02_2CancelNtf ntf);

    /**
     * The audio/video call is connected (answered).
     */
    void onCallAccepted();

    /**
     * The call is over; onCallClosed follows.
     */
    void onCallEnd(WxCall14EndNtf ntf);

    /**
     * The call is gone (ended or cancelled): the call screen closes.
     */
    void onCallClosed();

    void onImError(Exception e);

    /**
     * The IM connection went down during a call.
     */
    void onImClosed();

    void onIceError(String state);
}

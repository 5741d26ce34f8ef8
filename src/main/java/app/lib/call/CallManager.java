/*
 * A singleton that registers itself on EventBus when it is created. It tracks at most one call
 * (peer, type, caller side, accepted) and switches the device audio route. Requests go out through
 * send. Notifies arrive on the main thread and are fanned out by each. Incoming-call notifies set
 * the call state before listeners hear of them. Cancel and end notifies tell the listeners first,
 * then close sends onCallClosed and release clears the state and the added listeners. connect runs
 * when this side answers with replyCall(1) or when a reply notify with result 1 arrives; it sets
 * the audio mode and then fires onCallAccepted.
 */
package app.lib.call;

import android.content.Context;
import android.media.AudioManager;

import com.blankj.utilcode.util.Utils;
import com.nortanex.imclient.TioIMClient;
import com.nortanex.imclient.model.HangUpType;
import com.nortanex.imclient.model.body.webrtc.WxCall01Req;
import com.nortanex.imclient.model.body.webrtc.WxCall02Ntf;
import com.nortanex.imclient.model.body.webrtc.WxCall02_1CancelReq;
import com.nortanex.imclient.model.body.webrtc.WxCall02_2CancelNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall03ReplyReq;
import com.nortanex.imclient.model.body.webrtc.WxCall04ReplyNtf;
import com.nortanex.imclient.model.body.webrtc.WxCall13EndReq;
import com.nortanex.imclient.model.body.webrtc.WxCall14EndNtf;
import com.nortanex.imclient.model.body.webrtc.WxCallOU_AnswerNtf;
import com.nortanex.imclient.model.body.webrtc.WxCallOU_CallNtf;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import app.lib.base.utils.LogUtils;
import app.lib.call.event.CallEventCallback;
import app.lib.im.config.CallConfig;
import app.rtc.call.ui.model.CallDefaults;
import app.tio.webrtc.listener.CallEventListener;
import lib.im.event.ConnectionStateEvent;
import lib.im.state.ConnectionState;

/**
 * The one call: sends the call requests over the IM connection and hands the call notifies it
 * receives (EventBus) to the listeners, on the main thread. Signalling and the device's audio
 * route only; no media.
 */
public class CallManager {
    /**
     * Created eagerly, so the EventBus registration in the constructor happens on first use of the
     * class and is never undone.
     */
    private static final CallManager INSTANCE = new CallManager();
    /**
     * Static: it only adds a debug log line for each request sent.
     */
    private static boolean debug;

    /**
     * App-wide: incoming calls.
     */
    private CallEventCallback callEventCallback;
    /**
     * The open audio/video call screen.
     */
    private CallEventCallback callListener;
    /**
     * Listeners added with addCallListener; release clears this list, so a listener has to add
     * itself again for the next call.
     */
    private final List<CallEventListener> listeners = new ArrayList<>();
    private CallConfig callConfig;
    /**
     * Speaker and mute values applied in connect, which reads its fields, so it must not be null.
     */
    private CallDefaults defaults = CallDefaults.DEFAULT;

    // the current call; peerUid -1 when there is none
    private int peerUid = -1;
    /**
     * 3 is set by onOuCallNtf; replyCall does not switch the audio route for that type.
     */
    private int type;
    private boolean caller;
    /**
     * True from connect until release; it decides the hang-up reason and whether release restores
     * the audio route.
     */
    private boolean accepted;

    private CallManager() {
        EventBus.getDefault().register(this);
    }

    public static CallManager getInstance() {
        return INSTANCE;
    }

    public static void setDebug(boolean debug) {
        CallManager.debug = debug;
    }

    public void setCallEventCallback(CallEventCallback callback) {
        callEventCallback = callback;
    }

    public void setCallListener(CallEventCallback listener) {
        callListener = listener;
    }

    public void removeCallListener() {
        callListener = null;
    }

    public void addCallListener(CallEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCallListener(CallEventListener listener) {
        listeners.remove(listener);
    }

    public void setCallConfig(CallConfig callConfig) {
        this.callConfig = callConfig;
    }

    public void setDefaults(CallDefaults defaults) {
        this.defaults = defaults;
    }

    // ---- requests

    public void startCall(int uid, byte type) {
        // State is set before sending, so a hangUp before any answer gives CANCEL even if the send
        // fails.
        newCall(uid, type, true);
        send(new WxCall01Req(uid, type));
    }

    public void cancelCall(int uid, byte type) {
        // Only sends; the local state is reset only through close or release.
        send(new WxCall02_1CancelReq(uid, type));
    }

    /**
     * ans 1 answers, 2 declines. Answering an audio/video call connects it.
     */
    public void replyCall(byte ans, String reason) {
        send(new WxCall03ReplyReq(ans, reason));
        // Example: ans 1 on a type 2 call connects; ans 1 on type 3 or ans 2 leaves the audio
        // route alone.
        if (ans == 1 && type != 3) {
            connect();
        }
    }

    /**
     * Hangs up with the reason the state gives: NORMAL once answered, else CANCEL for the caller
     * and REFUSE for the callee.
     */
    public void hangUp() {
        // Example: the caller before an answer sends CANCEL, the callee before answering sends
        // REFUSE, and either side after connect sends NORMAL.
        HangUpType hangUpType = accepted ? HangUpType.NORMAL : caller ? HangUpType.CANCEL : HangUpType.REFUSE;
        hangUp((byte) hangUpType.value, null);
    }

    public void hangUp(byte hangUpType, String reason) {
        // Sends only; the local state is left for onCallEnd or release to reset.
        send(new WxCall13EndReq(hangUpType, reason));
    }

    /**
     * Ends this side of the call: state reset, audio route back to normal, the added listeners
     * dropped.
     */
    public void release() {
        // The audio route is touched only if connect ran, so a call that never connected leaves
        // the mode as it was.
        if (accepted) {
            AudioManager audio = audio();
            audio.setMicrophoneMute(false);
            audio.setSpeakerphoneOn(false);
            audio.setMode(AudioManager.MODE_NORMAL);
        }
        peerUid = -1;
        type = 0;
        caller = false;
        accepted = false;
        // Only the added listeners are dropped; callEventCallback and callListener are kept.
        listeners.clear();
    }

    // ---- audio route of the connected call

    public boolean isMuted() {
        // These read and write the system AudioManager directly, so they show and change the
        // device state even when no call is tracked.
        return audio().isMicrophoneMute();
    }

    public void setMuted(boolean muted) {
        audio().setMicrophoneMute(muted);
    }

    public boolean isSpeakerOn() {
        return audio().isSpeakerphoneOn();
    }

    public void setSpeakerOn(boolean on) {
        audio().setSpeakerphoneOn(on);
    }

    // ---- notifies from the IM client

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCall02Ntf(WxCall02Ntf ntf) {
        // State is set first, so listeners already see the new peer when they are told.
        newCall(ntf.fromuid, ntf.type, false);
        each(l -> l.onCall02Ntf(ntf));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOuCallNtf(WxCallOU_CallNtf ntf) {
        // This notify carries no type, so the call is recorded as type 3.
        newCall(ntf.fromuid, 3, false);
        each(l -> l.onOuCallNtf(ntf));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallCancel(WxCall02_2CancelNtf ntf) {
        // Listeners hear the cancel first; close then sends onCallClosed and clears them.
        each(l -> l.onCallCancel(ntf));
        close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyNtf(WxCall04ReplyNtf ntf) {
        // a decline is followed by the end notify
        if (ntf.result == 1) {
            // Only result 1 connects; on the caller side this is where the audio route switches.
            connect();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallAnswer(WxCallOU_AnswerNtf ntf) {
        each(l -> l.onCallAnswer(ntf));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEnd(WxCall14EndNtf ntf) {
        each(l -> l.onCallEnd(ntf));
        close();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionState(ConnectionStateEvent event) {
        // Reported only while a call is tracked (peerUid not -1) and only for the DISCONNECT and
        // ERROR states.
        if (peerUid != -1 && (event.state == ConnectionState.DISCONNECT || event.state == ConnectionState.ERROR)) {
            each(CallEventListener::onImClosed);
        }
    }

    // ----

    private void newCall(int uid, int type, boolean caller) {
        this.peerUid = uid;
        this.type = type;
        this.caller = caller;
        // Reset so every new call starts unanswered.
        this.accepted = false;
    }

    private void connect() {
        accepted = true;
        AudioManager audio = audio();
        audio.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // Example: with defaults.speakerOn false and a CallConfig(2), the speaker turns on; with
        // no config set, only the default decides.
        audio.setSpeakerphoneOn(defaults.speakerOn || (callConfig != null && callConfig.isVideo()));
        audio.setMicrophoneMute(defaults.muted);
        // Listeners are told after the route is set, so they see the final speaker and mute state.
        each(CallEventListener::onCallAccepted);
    }

    private void close() {
        // onCallClosed goes out before release clears the added listeners, so they still receive
        // it.
        each(CallEventListener::onCallClosed);
        release();
    }

    private void send(Object body) {
        if (debug) {
            LogUtils.debug("call send " + body.getClass().getSimpleName());
        }
        // A false return from the IM client is reported to every listener as onImError; the call
        // state is left unchanged.
        if (!TioIMClient.getInstance().send(body)) {
            IllegalStateException e = new IllegalStateException("IM not connected");
            each(l -> l.onImError(e));
        }
    }

    /**
     * The app-wide callback, the call screen's listener, then the added listeners (a copy, as
     * listeners remove themselves or release the call while being told).
     */
    private void each(Consumer<CallEventListener> event) {
        List<CallEventListener> all = new ArrayList<>();
        if (callEventCallback != null) {
            all.add(callEventCallback);
        }
        if (callListener != null) {
            all.add(callListener);
        }
        all.addAll(listeners);
        for (CallEventListener l : all) {
            event.accept(l);
        }
    }

    private AudioManager audio() {
        // Uses the application from Utils, so LibInitializer must have run before any audio method
        // is called.
        return (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
    }
}

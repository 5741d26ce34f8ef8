/*
 * Shows an incoming audio call from the uid in the host CallActivity's CallNotify and wires its
 * buttons to the CallManager singleton. A CallPeerPresenter, made once the view exists, sets the
 * call up with the notify's type and asks for the peer's info, and then calls back through the
 * CallPeerView methods to show the calling state, the nick, the connection and the running time.
 * The view is detached from the presenter in onDestroyView, and the page finishes its activity
 * when the presenter asks.
 */
package app.rtc.call.ui.fragment.audionotify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvalia.vinchat.R;
import com.cyvalia.webrtc.webrtc.CallActivity;
import com.nortanex.httpclient.model.response.UserInfoResp;

import java.util.Locale;

import app.call.peer.CallPeerPresenter;
import app.call.peer.CallPeerView;
import app.common.core.base.BaseFragment;
import app.databinding.layout.TioCallAudioNtfFragmentBinding;
import app.lib.call.CallManager;
import app.lib.im.config.CallConfig;
import app.rtc.call.ui.model.CallNotify;

/**
 * Incoming audio call: endCallView answers, hangupView declines or hangs up.
 */
public class AudioNotifyFragment extends BaseFragment implements CallPeerView {
    protected TioCallAudioNtfFragmentBinding binding;
    protected CallPeerPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TioCallAudioNtfFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new CallPeerPresenter(this);
        // Answers the call through replyCall; the reply code and the null argument are passed as
        // they stand.
        binding.endCallView.setOnClickListener(v -> CallManager.getInstance().replyCall((byte) 1, null));
        binding.hangupView.setOnClickListener(v -> CallManager.getInstance().hangUp());
        // Mute and speaker toggle by reading the current state from CallManager, so the buttons
        // keep no state of their own.
        binding.muteView.setOnClickListener(v -> CallManager.getInstance().setMuted(!CallManager.getInstance().isMuted()));
        binding.speakerView.setOnClickListener(v -> CallManager.getInstance().setSpeakerOn(!CallManager.getInstance().isSpeakerOn()));
        // Setup comes before requestPeerInfo, and both go through getCallNotify, which needs the
        // host to be a CallActivity.
        presenter.setUpCall(new CallConfig(getCallNotify().getType()));
        presenter.requestPeerInfo();
    }

    public CallNotify getCallNotify() {
        // A host that is not a CallActivity throws ClassCastException, and a null activity after
        // detach leads to a NullPointerException.
        return ((CallActivity) getActivity()).getCallNotify();
    }

    @Override
    public void showCalling() {
        // Until onUserInfo arrives, the name row shows the raw uid.
        binding.nameView.setText(String.valueOf(getCallNotify().getUid()));
        binding.statusView.setText(R.string.call_incoming);
    }

    @Override
    public void onUserInfo(UserInfoResp userInfo) {
        binding.nameView.setText(userInfo.nick);
    }

    @Override
    public void onCallConnected() {
        // The answer button is hidden once connected, so it cannot be pressed again.
        binding.endCallView.setVisibility(View.GONE);
        binding.statusView.setText(R.string.call_connected);
    }

    @Override
    public void showDuration(long duration) {
        // Milliseconds to mm:ss: 125000 ms is 125 s, shown as 02:05; minutes are not capped at 59,
        // so 3700 s shows 61:40.
        long seconds = duration / 1000;
        binding.durationView.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public void closePage() {
        // The activity may already be gone when the presenter asks to close.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the presenter created in onViewCreated.
        presenter.detachView();
    }
}

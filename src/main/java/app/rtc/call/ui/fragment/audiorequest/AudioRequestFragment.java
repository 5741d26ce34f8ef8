/*
 * Places an outgoing call and shows its progress: the CallInfo found through the presenter's model
 * gives the uid and type, the call is set up and the peer's info requested, and only then does
 * CallManager start the call. The presenter reports back through the CallPeerView methods, one of
 * which sets the connected flag that decides how hangUp ends the call. The mute and speaker
 * buttons toggle CallManager state, and the view is detached from the presenter when it is
 * destroyed.
 */
package app.rtc.call.ui.fragment.audiorequest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.response.UserInfoResp;

import java.util.Locale;

import app.call.peer.CallPeerPresenter;
import app.call.peer.CallPeerView;
import app.common.core.base.BaseFragment;
import app.databinding.layout.TioCallAudioReqFragmentBinding;
import app.lib.call.CallManager;
import app.lib.im.config.CallConfig;
import app.rtc.call.ui.model.CallInfo;

/**
 * Outgoing audio call: calls the peer, shows who and the call time; titleView hangs up.
 */
public class AudioRequestFragment extends BaseFragment implements CallPeerView {
    protected TioCallAudioReqFragmentBinding binding;
    protected CallPeerPresenter presenter;
    /**
     * False until onCallConnected; chooses between cancel and hang-up in hangUp, and is never set
     * back to false here.
     */
    private boolean connected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TioCallAudioReqFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new CallPeerPresenter(this);
        // On this screen the title row is the hang-up control.
        binding.titleView.setOnClickListener(v -> hangUp());
        binding.muteView.setOnClickListener(v -> CallManager.getInstance().setMuted(!CallManager.getInstance().isMuted()));
        binding.speakerView.setOnClickListener(v -> CallManager.getInstance().setSpeakerOn(!CallManager.getInstance().isSpeakerOn()));

        CallInfo call = presenter.getModel().findCall(getActivity());
        presenter.setUpCall(new CallConfig(call.getType()));
        presenter.requestPeerInfo();
        // The call starts only after setup and the info request; the type is narrowed to byte, so
        // 2 is sent as (byte) 2.
        CallManager.getInstance().startCall(call.getUid(), (byte) call.getType());
    }

    /**
     * Before the answer the call is cancelled, after it hung up; the end notify closes the page.
     */
    public void hangUp() {
        // Once connected the call is hung up through CallManager; before that the presenter sends
        // a cancel instead.
        if (connected) {
            CallManager.getInstance().hangUp();
        } else {
            presenter.sendCallCancel();
        }
    }

    @Override
    public void showCalling() {
        // The call is looked up again from the activity rather than kept from onViewCreated.
        CallInfo call = presenter.getModel().findCall(getActivity());
        binding.nameView.setText(String.valueOf(call.getUid()));
        binding.statusView.setText(R.string.call_calling);
    }

    @Override
    public void onUserInfo(UserInfoResp userInfo) {
        // A non-empty remark name wins over the nick; both null and "" fall back to the nick.
        binding.nameView.setText(TextUtils.isEmpty(userInfo.remarkname) ? userInfo.nick : userInfo.remarkname);
        binding.avatarView.loadUrl(userInfo.avatar);
    }

    @Override
    public void onCallConnected() {
        // From here on hangUp hangs up instead of cancelling.
        connected = true;
        binding.statusView.setText(R.string.call_connected);
    }

    @Override
    public void showDuration(long duration) {
        long seconds = duration / 1000;
        // Same mm:ss format as the incoming screen: 61000 ms shows 01:01.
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
        presenter.detachView();
    }
}

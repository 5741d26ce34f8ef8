package app.rtc.call.ui.fragment.videorequest;

import android.view.View;

import app.rtc.call.ui.fragment.audiorequest.AudioRequestFragment;

/**
 * Outgoing video call: the audio call screen, with the video views shown once connected.
 */
public class VideoRequestFragment extends AudioRequestFragment {

    @Override
    public void onCallConnected() {
        super.onCallConnected();
        binding.remoteVideo.setVisibility(View.VISIBLE);
        binding.localVideo.setVisibility(View.VISIBLE);
    }
}

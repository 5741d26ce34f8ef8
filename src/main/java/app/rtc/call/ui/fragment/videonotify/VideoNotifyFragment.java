package app.rtc.call.ui.fragment.videonotify;

import android.view.View;

import app.rtc.call.ui.fragment.audionotify.AudioNotifyFragment;

/**
 * Incoming video call: the audio call screen, with the video views shown once connected.
 */
public class VideoNotifyFragment extends AudioNotifyFragment {

    @Override
    public void onCallConnected() {
        super.onCallConnected();
        binding.remoteVideo.setVisibility(View.VISIBLE);
        binding.localVideo.setVisibility(View.VISIBLE);
    }
}

package app.media.audio;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One voice message plays at a time. A row registers its listener under its tag (the message id)
 * so that a row rebound to the playing message shows it playing.
 */
public class AudioPlayer {
    public interface AudioPlayListener {
        void onPlayStart();

        void onPlayStop();
    }

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private MediaPlayer player;
    private String playingTag;
    private AudioPlayListener listener;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Binds the listener to the tag; it hears start/stop of that tag's playback.
     */
    public void setPlayListener(AudioPlayListener listener, String tag) {
        if (tag != null && tag.equals(playingTag)) {
            this.listener = listener;
            listener.onPlayStart();
        } else {
            listener.onPlayStop();
        }
    }

    /**
     * Plays the url; tapping the playing message again stops it.
     */
    public void play(AudioPlayListener listener, String url, String tag) {
        boolean same = tag != null && tag.equals(playingTag);
        stop();
        if (same) return;
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(url);
            mp.setOnCompletionListener(m -> stop());
            mp.prepare();
            mp.start();
        } catch (IOException | RuntimeException e) {
            mp.release();
            return;
        }
        player = mp;
        playingTag = tag;
        this.listener = listener;
        listener.onPlayStart();
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingTag = null;
        if (listener != null) {
            listener.onPlayStop();
            listener = null;
        }
    }
}

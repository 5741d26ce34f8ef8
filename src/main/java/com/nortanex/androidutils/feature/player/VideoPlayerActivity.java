/*
 * Plays one video from a URL in a VideoView that fills the whole screen, using the platform
 * MediaController for play, pause and seek. start works from any context.
 */
package com.nortanex.androidutils.feature.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays one video full screen.
 */
public class VideoPlayerActivity extends AppCompatActivity {
    public static final String KEY_URL = "KEY_URL";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(KEY_URL, url);
        // A context that is not an Activity needs NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        String url = getIntent().getStringExtra(KEY_URL);
        // Without the extra nothing is loaded, and the screen stays blank.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            // Playback is requested right away; VideoView begins once the source is prepared.
            videoView.start();
        }
    }
}

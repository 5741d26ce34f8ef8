package org.jitsi.meet.sdk;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the Jitsi Meet SDK's JitsiMeetActivity (the SDK is not served by Maven Central, and
 * the conference is another vendor's service): takes the conference options from its intent and
 * shows the room it joined; no audio or video. Back leaves the room.
 */
public class JitsiMeetActivity extends FragmentActivity {
    public static final String ACTION_JITSI_MEET_CONFERENCE = "org.jitsi.meet.CONFERENCE";
    public static final String JITSI_MEET_CONFERENCE_OPTIONS = "JitsiMeetConferenceOptions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JitsiMeetConferenceOptions options = getIntent().getParcelableExtra(JITSI_MEET_CONFERENCE_OPTIONS);
        TextView roomView = new TextView(this);
        roomView.setText(options == null ? null : options.getRoom());
        setContentView(roomView);
    }
}

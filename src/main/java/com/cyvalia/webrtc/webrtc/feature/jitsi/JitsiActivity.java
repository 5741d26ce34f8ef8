/*
 * Opens a Jitsi Meet conference for the given room name. It builds the SDK's conference options
 * and passes them through the SDK's own intent action and extra key to this subclass of the SDK
 * activity.
 */
package com.cyvalia.webrtc.webrtc.feature.jitsi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;

/**
 * Jitsi conference of a call.
 */
public class JitsiActivity extends JitsiMeetActivity {

    public static void start(Context context, String room) {
        JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions.Builder()
                .setRoom(room)
                .build();
        Intent intent = new Intent(context, JitsiActivity.class);
        intent.setAction(ACTION_JITSI_MEET_CONFERENCE);
        intent.putExtra(JITSI_MEET_CONFERENCE_OPTIONS, options);
        // A context that is not an Activity has no task to start into, so NEW_TASK is required.
        // When started from an activity, the call screen joins that activity's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

/*
 * Carries only the room, via Builder and Parcel; the SDK's options also hold server URL, token,
 * subject and feature flags.
 */
package org.jitsi.meet.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the Jitsi Meet SDK's JitsiMeetConferenceOptions (the SDK is not served by Maven
 * Central): which room to join. Only the members the app calls.
 */
public class JitsiMeetConferenceOptions implements Parcelable {
    private final String room;

    private JitsiMeetConferenceOptions(String room) {
        this.room = room;
    }

    public String getRoom() {
        return room;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(room);
    }

    public static final Creator<JitsiMeetConferenceOptions> CREATOR = new Creator<JitsiMeetConferenceOptions>() {
        @Override
        public JitsiMeetConferenceOptions createFromParcel(Parcel in) {
            return new JitsiMeetConferenceOptions(in.readString());
        }

        @Override
        public JitsiMeetConferenceOptions[] newArray(int size) {
            return new JitsiMeetConferenceOptions[size];
        }
    };

    public static class Builder {
        private String room;

        public Builder setRoom(String room) {
            this.room = room;
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return new JitsiMeetConferenceOptions(room);
        }
    }
}

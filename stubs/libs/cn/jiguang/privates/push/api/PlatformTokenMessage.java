/*
 * Stand-in for the vendor-channel token message of the JIGUANG private-cloud push SDK
 * (cn.jiguang.privates), which no registry serves: a Parcelable with the platform and token.
 */
package cn.jiguang.privates.push.api;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformTokenMessage implements Parcelable {
    private byte platform;
    private String token;

    public PlatformTokenMessage() {
    }

    protected PlatformTokenMessage(Parcel in) {
        platform = in.readByte();
        token = in.readString();
    }

    public PlatformTokenMessage setPlatform(byte platform) {
        this.platform = platform;
        return this;
    }

    public PlatformTokenMessage setToken(String token) {
        this.token = token;
        return this;
    }

    @Override
    public String toString() {
        return "PlatformTokenMessage{platform=" + platform + ", token=" + token + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(platform);
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlatformTokenMessage> CREATOR = new Creator<PlatformTokenMessage>() {
        @Override
        public PlatformTokenMessage createFromParcel(Parcel in) {
            return new PlatformTokenMessage(in);
        }

        @Override
        public PlatformTokenMessage[] newArray(int size) {
            return new PlatformTokenMessage[size];
        }
    };
}

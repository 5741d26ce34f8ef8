/*
 * Stand-in for the notification message of the JIGUANG private-cloud push SDK (cn.jiguang.privates),
 * which no registry serves: a Parcelable holding what a push notification carries (ids, platform,
 * title, content, extras). Plain stand-in: there is no push server; the app's receiver gets these
 * through JCommonReceiver's broadcasts.
 */
package cn.jiguang.privates.push.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class NotificationMessage implements Parcelable {
    private String messageId;
    private byte platform;
    private String platformMessageId;
    private String title;
    private String content;
    private Bundle extras;

    public NotificationMessage() {
    }

    public NotificationMessage(String messageId, String title, String content, Bundle extras) {
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.extras = extras;
    }

    protected NotificationMessage(Parcel in) {
        messageId = in.readString();
        platform = in.readByte();
        platformMessageId = in.readString();
        title = in.readString();
        content = in.readString();
        extras = in.readBundle(getClass().getClassLoader());
    }

    public String getMessageId() {
        return messageId;
    }

    public byte getPlatform() {
        return platform;
    }

    public String getPlatformMessageId() {
        return platformMessageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Bundle getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{messageId=" + messageId + ", platform=" + platform + ", title=" + title
                + ", content=" + content + ", extras=" + extras + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(messageId);
        dest.writeByte(platform);
        dest.writeString(platformMessageId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeBundle(extras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NotificationMessage> CREATOR = new Creator<NotificationMessage>() {
        @Override
        public NotificationMessage createFromParcel(Parcel in) {
            return new NotificationMessage(in);
        }

        @Override
        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };
}

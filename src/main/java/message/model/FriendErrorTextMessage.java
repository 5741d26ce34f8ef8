/*
 * Wraps a friend-error notice as a tip-type message and keeps a separate text string beside it;
 * chat link id, message text, mid, time and uid are all read from the notice, not from the
 * base-class fields.
 */
package message.model;

import com.nortanex.imclient.model.body.wx.WxFriendErrorNtf;

import message.type.MessageType;

public class FriendErrorTextMessage extends MessageModel {
    public final String text;
    public final WxFriendErrorNtf notice;

    /**
     * The notice must be non-null, because every overridden getter dereferences it.
     */
    public FriendErrorTextMessage(WxFriendErrorNtf notice, String text) {
        this.notice = notice;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public WxFriendErrorNtf getNotice() {
        return notice;
    }

    @Override
    public String getChatLinkId() {
        return notice.chatlinkid;
    }

    @Override
    public String getMessageText() {
        // Returns the notice's own msg, not the text given to the constructor; getText is the only
        // accessor for that string.
        return notice.msg;
    }

    @Override
    public String getMid() {
        return notice.mid;
    }

    @Override
    public MessageType getType() {
        return MessageType.tip;
    }

    @Override
    public Long getTime() {
        return notice.t;
    }

    @Override
    public String getUid() {
        return String.valueOf(notice.uid);
    }
}

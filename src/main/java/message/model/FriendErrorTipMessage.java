/*
 * Presents a friend-error notice as a tip message by overriding the base-class getters so that
 * chat link id, message text, mid, time and uid come from the notice; the type is always tip.
 */
package message.model;

import com.nortanex.imclient.model.body.wx.WxFriendErrorNtf;

import message.type.MessageType;

public class FriendErrorTipMessage extends MessageModel {
    public final WxFriendErrorNtf notice;

    /**
     * The notice must be non-null, since each getter except getType dereferences it.
     */
    public FriendErrorTipMessage(WxFriendErrorNtf notice) {
        this.notice = notice;
    }

    @Override
    public String getChatLinkId() {
        return notice.chatlinkid;
    }

    @Override
    public String getMessageText() {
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

/*
 * Wraps a live group push so it can be read through MessageModel, and each getter works its answer
 * out from the push object's fields on every call. getType turns sendbysys and the ct code into a
 * MessageType, and getAvatar, getMessageText and isVisible branch on that result. The chat link id
 * and the time come straight from the push, and the constructor sets no display flags. The
 * viewer's id and nick decide getSelf and fill tip templates.
 */
package app.chat.group.message;

import com.cyvalia.vinchat.TioApplication;
import com.nortanex.imclient.model.MsgTemplate;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgType;

import app.utils.StringUtils;
import app.newsfeed.api.util.Codec;
import message.model.MessageModel;
import message.type.MessageType;
import common.util.DisplayText;

/**
 * Adapts a live group push (WxGroupChatNtf) to MessageModel. Every getter reads ntf directly, so a
 * later setMessageText changes what they return.
 */
public class GroupNtfMessage extends MessageModel {
    /**
     * The push object every getter reads. setMessageText changes its c field in place.
     */
    public final WxGroupChatNtf ntf;
    /**
     * The viewer's id, compared with the sender f in getSelf after f is turned into text.
     */
    public final String myId;
    /**
     * The viewer's nick, handed to MsgTemplate.getTipText when tip text is built.
     */
    public final String myNick;

    public GroupNtfMessage(WxGroupChatNtf ntf,
                           String myId,
                           String myNick) {
        this.ntf = ntf;
        this.myId = myId;
        this.myNick = myNick;
    }

    @Override
    public String getLocalId() {
        // The message id as text, so each message has its own.
        return String.valueOf(ntf.mid);
    }

    @Override
    public String getAvatar() {
        // 系统通知和入群申请不显示头像
        MessageType type = getType();
        if (type != MessageType.tip && type != MessageType.joinGroupApply) {
            // Only types other than tip and joinGroupApply reach this line, and their avatar value
            // is passed through Codec.encode.
            return Codec.encode(ntf.avatar);
        }
        return null;
    }

    @Override
    public String getChatLinkId() {
        // Comes from the push itself, so each push carries its own chat link id.
        return ntf.chatlinkid;
    }

    @Override
    public String getMessageText() {
        if (getType() == MessageType.tip) {
            // When the template result is null, the code falls back to the displayable form of c,
            // so a tip still shows something.
            String tip = MsgTemplate.getTipText(ntf.sysmsgkey, ntf.opernick, ntf.tonicks, myNick, TioApplication.getInstance());
            if (tip != null) {
                return tip;
            }
        }
        return DisplayText.toDisplayText(ntf.c);
    }

    @Override
    public Object getPayload() {
        // The content field is chosen by ct. BLOG and any other code without a case give null, and
        // so does a code that InnerMsgType.of cannot map.
        InnerMsgType msgType = InnerMsgType.of(ntf.ct);
        if (msgType != null) {
            switch (msgType) {
                case TEXT:
                    return ntf.c;
                case IMAGE:
                    return ntf.ic;
                case AUDIO:
                    return ntf.ac;
                case VIDEO:
                    return ntf.vc;
                case FILE:
                    return ntf.fc;
                case CALL_AUDIO:
                case CALL_VIDEO:
                    return ntf.call;
                case CARD:
                    return ntf.cardc;
                case RED_PAPER:
                    return ntf.red;
                case JOIN_GROUP_APPLY:
                    return ntf.apply;
                case TEMPLATE:
                    return ntf.temp;
                default:
                    return null;
            }
        }
        return null;
    }

    @Override
    public String getReplyContent() {
        return ntf.rm;
    }

    @Override
    public String getMid() {
        return String.valueOf(ntf.mid);
    }

    @Override
    public String getReplyMid() {
        return ntf.fid;
    }

    @Override
    public MessageType getType() {
        // 系统通知消息
        if (ntf.sendbysys == 1) {
            return MessageType.tip;
        }
        InnerMsgType msgType = InnerMsgType.of(ntf.ct);
        if (msgType == null) return MessageType.unknown;
        switch (msgType) {
            case TEXT:
                return MessageType.text;
            case IMAGE:
                return MessageType.image;
            case AUDIO:
                return MessageType.audio;
            case VIDEO:
                return MessageType.video;
            case FILE:
                return MessageType.file;
            case CARD:
                return MessageType.card;
            case BLOG:
                return MessageType.blog;
            case CALL_AUDIO:
            case CALL_VIDEO:
                return MessageType.call;
            case RED_PAPER:
                return MessageType.redPaper;
            case JOIN_GROUP_APPLY:
                return MessageType.joinGroupApply;
            case TEMPLATE:
                return MessageType.template;
            default:
                return MessageType.unknown;
        }
    }

    @Override
    public MessageType getOriginalType() {
        // 系统通知消息
        if (ntf.sendbysys == 1) {
            return MessageType.tip;
        }
        // Reads fct, not ct. JOIN_GROUP_APPLY has no case here, so it hits default and maps to
        // unknown.
        InnerMsgType msgType = InnerMsgType.of(ntf.fct);
        if (msgType == null) return MessageType.unknown;
        switch (msgType) {
            case TEXT:
                return MessageType.text;
            case IMAGE:
                return MessageType.image;
            case AUDIO:
                return MessageType.audio;
            case VIDEO:
                return MessageType.video;
            case FILE:
                return MessageType.file;
            case CARD:
                return MessageType.card;
            case BLOG:
                return MessageType.blog;
            case CALL_AUDIO:
            case CALL_VIDEO:
                return MessageType.call;
            case RED_PAPER:
                return MessageType.redPaper;
            case TEMPLATE:
                return MessageType.template;
            default:
                return MessageType.unknown;
        }
    }

    @Override
    public String getNick() {
        return String.valueOf(ntf.nick);
    }

    @Override
    public String getReplyNick() {
        return ntf.rn;
    }

    @Override
    public Long getTime() {
        // The push's t is returned as it is, with no parsing step.
        return ntf.t;
    }

    @Override
    public String getUid() {
        return String.valueOf(ntf.f);
    }

    @Override
    public boolean getSelf() {
        // The sender f is turned into text so it can be compared with myId as text.
        return StringUtils.equalsNullSafe(myId, String.valueOf(ntf.f));
    }

    @Override
    public boolean isDeletable() {
        String sysmsgkey = ntf.sysmsgkey;
        if (sysmsgkey != null && sysmsgkey.length() > 0) {
            // Only the exact key "setduration" allows deletion. A null or empty key gives false.
            return ntf.sysmsgkey.equals("setduration");
        }
        return false;
    }

    @Override
    public boolean isVisible() {
        MessageType type = getType();
        // A push is hidden if it came from the viewer, or if it is a tip or a join request. For
        // example, another member's image push is visible.
        return type != MessageType.tip && !getSelf() && type != MessageType.joinGroupApply;
    }

    @Override
    public void setMessageText(String content) {
        // Writes into the shared ntf. Afterwards a TEXT payload returns the new content, and so
        // does getMessageText unless a tip template applies.
        ntf.c = content;
    }
}

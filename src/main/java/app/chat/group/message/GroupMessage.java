/*
 * Wraps one fetched group message record so list code can read it through MessageModel's getters,
 * and each getter works its answer out from the record's fields on every call. getType is the hub:
 * it turns the sendbysys flag and the ct content code into a MessageType, and getAvatar,
 * getMessageText and isVisible branch on that result. The viewer's id and nick, given at
 * construction, decide getSelf and fill tip templates. The chat link id comes from the caller, not
 * the record. setMessageText writes into the record, so later getters see the new text.
 */
package app.chat.group.message;

import com.cyvalia.vinchat.TioApplication;
import com.nortanex.imclient.model.MsgTemplate;
import com.nortanex.imclient.model.body.wx.WxGroupMsgResp;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgType;

import app.utils.StringUtils;
import app.newsfeed.api.util.Codec;
import app.utils.DateUtils;
import message.model.MessageModel;
import message.type.MessageType;
import common.util.DisplayText;

/**
 * Adapts one fetched group message (WxGroupMsgResp.DataBean) to MessageModel. The caller fixes the
 * enabled, avatar and day-divider flags when it constructs the object.
 */
public class GroupMessage extends MessageModel {
    /**
     * The wrapped record. Every getter except getChatLinkId reads it, and setMessageText changes
     * its c field in place, so any other holder of the same object sees that change.
     */
    public final WxGroupMsgResp.DataBean resp;
    /**
     * The viewer's user id. getSelf compares it with the record's sender field f after turning f
     * into text.
     */
    public final String myId;
    /**
     * The viewer's nick. It is passed to MsgTemplate.getTipText along with the operator and target
     * nicks when tip text is built.
     */
    public final String myNick;
    /**
     * getChatLinkId returns this unchanged; the record's own fields are never consulted for the
     * chat link.
     */
    public final String sessionChatLinkId;

    public GroupMessage(WxGroupMsgResp.DataBean resp,
                        String myId,
                        String myNick,
                        String sessionChatLinkId,
                        boolean enabled,
                        boolean showAvatar,
                        boolean dayDivider) {
        this.resp = resp;
        this.myId = myId;
        this.myNick = myNick;
        this.sessionChatLinkId = sessionChatLinkId;
        // The three display flags are set once here through MessageModel's setters, and nothing in
        // this class changes them afterwards.
        setEnabled(enabled);
        setShowAvatar(showAvatar);
        setDayDivider(dayDivider);
    }

    @Override
    public String getLocalId() {
        // The message id as text, so each message has its own.
        return String.valueOf(resp.mid);
    }

    @Override
    public String getAvatar() {
        // 系统通知和入群申请不显示头像
        MessageType type = getType();
        if (type != MessageType.tip && type != MessageType.joinGroupApply) {
            // Only types other than tip and joinGroupApply reach this line, and their raw avatar
            // value goes through Codec.encode before it is returned.
            return Codec.encode(resp.avatar);
        }
        return null;
    }

    @Override
    public String getChatLinkId() {
        return sessionChatLinkId;
    }

    @Override
    public String getMessageText() {
        // Tip text is built from sysmsgkey plus the operator and target nicks. When the template
        // gives null, the code falls back to the displayable form of c, so a tip with an unmatched
        // key still shows its raw content.
        if (getType() == MessageType.tip) {
            String tip = MsgTemplate.getTipText(resp.sysmsgkey, resp.opernick, resp.tonicks, myNick, TioApplication.getInstance());
            if (tip != null) {
                return tip;
            }
        }
        return DisplayText.toDisplayText(resp.c);
    }

    @Override
    public Object getPayload() {
        // The ct code decides which typed content field comes back. For example, a ct that maps to
        // IMAGE returns ic, while BLOG has no case here and falls to default, so it returns null
        // even though getType reports blog.
        InnerMsgType msgType = InnerMsgType.of(resp.ct);
        if (msgType != null) {
            switch (msgType) {
                case TEXT:
                    return resp.c;
                case IMAGE:
                    return resp.ic;
                case AUDIO:
                    return resp.ac;
                case VIDEO:
                    return resp.vc;
                case FILE:
                    return resp.fc;
                case CALL_AUDIO:
                case CALL_VIDEO:
                    return resp.call;
                case CARD:
                    return resp.cardc;
                case RED_PAPER:
                    return resp.red;
                case JOIN_GROUP_APPLY:
                    return resp.apply;
                case TEMPLATE:
                    return resp.temp;
                default:
                    return null;
            }
        }
        return null;
    }

    @Override
    public String getReplyContent() {
        return resp.rm;
    }

    @Override
    public String getMid() {
        // Gives the same text as getLocalId, since both come from mid.
        return String.valueOf(resp.mid);
    }

    @Override
    public String getReplyMid() {
        return resp.fid;
    }

    @Override
    public MessageType getType() {
        // 系统通知消息
        if (resp.sendbysys == 1) {
            return MessageType.tip;
        }
        InnerMsgType msgType = InnerMsgType.of(resp.ct);
        // If InnerMsgType.of returns null for the ct code, the type is unknown.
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
        if (resp.sendbysys == 1) {
            return MessageType.tip;
        }
        // Uses the same mapping as getType but reads fct instead of ct. JOIN_GROUP_APPLY has no
        // case here, so it falls to default and maps to unknown.
        InnerMsgType msgType = InnerMsgType.of(resp.fct);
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
        // If nick is a null reference, String.valueOf gives the text "null" rather than null.
        return String.valueOf(resp.nick);
    }

    @Override
    public String getReplyNick() {
        return resp.rn;
    }

    @Override
    public Long getTime() {
        // The record's t is not returned directly; it goes through DateUtils.parseTimestamp.
        return DateUtils.parseTimestamp(resp.t);
    }

    @Override
    public String getUid() {
        return String.valueOf(resp.f);
    }

    @Override
    public boolean getRead() {
        // 消息是否已编辑
        String sysmsgkey = resp.sysmsgkey;
        // A null or empty sysmsgkey gives false. Otherwise only the exact key "edited" gives true.
        if (sysmsgkey != null && sysmsgkey.length() > 0) {
            return resp.sysmsgkey.equals("edited");
        }
        return false;
    }

    @Override
    public boolean getSelf() {
        // The sender f is turned into text before the comparison, so a numeric sender id can match
        // myId, which is held as text.
        return StringUtils.equalsNullSafe(String.valueOf(resp.f), myId);
    }

    @Override
    public boolean isDeletable() {
        String sysmsgkey = resp.sysmsgkey;
        if (sysmsgkey != null && sysmsgkey.length() > 0) {
            // Only the exact key "setduration" marks the message deletable; a null or empty key
            // gives false.
            return resp.sysmsgkey.equals("setduration");
        }
        return false;
    }

    @Override
    public boolean isVisible() {
        MessageType type = getType();
        // A message is visible only if it is not a tip, not a join request and not sent by the
        // viewer. For example, another member's text message is visible, but the viewer's own text
        // message is not.
        return type != MessageType.tip && !getSelf() && type != MessageType.joinGroupApply;
    }

    @Override
    public void setMessageText(String content) {
        // Writes into the shared resp. Afterwards a TEXT payload returns the new content, and so
        // does getMessageText unless a tip template applies.
        resp.c = content;
    }
}

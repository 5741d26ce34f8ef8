/*
 * Base chat-message record with public mutable fields, getters and a few setters. Subclasses such
 * as the friend-error messages override getters instead of filling fields, so callers should go
 * through the getters. isRead, isSelf and hasValidChatLinkId each call an overridable getter, so
 * an override changes what they report too.
 */
package message.model;

import java.io.Serializable;

import message.type.MessageType;

/**
 * 消息数据基础类，常用的消息属性都提供了。
 */
public class MessageModel implements Serializable {
    /**
     * All fields start as null or as the flag defaults below; subclasses that override getters can
     * leave them unset.
     */
    public String mid = null;
    public MessageType type = null;
    public boolean self = false;
    public String content = null;
    public String nick = null;
    /**
     * visible, enabled and showAvatar default to true, and the other boolean flags default to
     * false.
     */
    public boolean visible = true;
    public Long time = null;
    public boolean enabled = true;
    public boolean showAvatar = true;
    public boolean dayDivider = false;
    public String messageText = null;
    public Object payload = null;
    public String uid = null;
    public String chatLinkId = null;
    public String localId = null;
    public boolean read = false;
    /**
     * Boxed, so null can mean "not set" as distinct from true or false.
     */
    public Boolean extraFlag = null;
    public String replyMid = null;
    public String replyNick = null;
    public String replyContent = null;
    /**
     * Never written by any code in this class; it is only read by getOriginalType.
     */
    public MessageType originalType = null;
    public String avatar = null;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public void setExtraFlag(Boolean extraFlag) {
        this.extraFlag = extraFlag;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void markRead() {
        this.read = true;
    }

    public String getLocalId() {
        return localId;
    }

    public String getContent() {
        return content;
    }

    public String getChatLinkId() {
        return chatLinkId;
    }

    public String getMessageText() {
        return messageText;
    }

    public Object getPayload() {
        return payload;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getMid() {
        return mid;
    }

    public String getReplyMid() {
        return replyMid;
    }

    public boolean isDayDivider() {
        return dayDivider;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public MessageType getType() {
        return type;
    }

    public MessageType getOriginalType() {
        return originalType;
    }

    public String getNick() {
        return nick;
    }

    public String getReplyNick() {
        return replyNick;
    }

    public Boolean getExtraFlag() {
        return extraFlag;
    }

    public Long getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Delegates to getRead so a subclass override of getRead also changes isRead.
     */
    public boolean isRead() {
        return getRead();
    }

    /**
     * Subclasses override this one; isRead reads it.
     */
    public boolean getRead() {
        return read;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Parses whatever getChatLinkId returns, including subclass overrides. For example, "42" gives
     * true, while "0" and "-5" give false. A null value makes Long.parseLong throw
     * NumberFormatException, and so does "abc" or a number past the long range; the catch turns
     * each of these into false.
     */
    public boolean hasValidChatLinkId() {
        try {
            return Long.parseLong(getChatLinkId()) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isSelf() {
        // Delegates to getSelf, so overriding getSelf is enough to change isSelf.
        return getSelf();
    }

    /**
     * Subclasses override this one; isSelf reads it.
     */
    public boolean getSelf() {
        return self;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setDayDivider(boolean dayDivider) {
        this.dayDivider = dayDivider;
    }

    /**
     * Messages are not deletable at this level; a subclass has to override this to allow deletion.
     */
    public boolean isDeletable() {
        return false;
    }

    /**
     * Ignores its argument, so getMessageText keeps returning the current messageText field unless
     * a subclass overrides this method.
     */
    public void setMessageText(String content) {
        // No-op in the base class.
    }
}

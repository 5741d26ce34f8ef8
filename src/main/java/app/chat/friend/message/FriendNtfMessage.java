package app.chat.friend.message;

import com.google.gson.Gson;
import com.nortanex.imclient.model.body.wx.WxFriendChatNtf;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;

import app.chat.group.message.GroupNtfMessage;

/**
 * Adapts a live private message push (WxFriendChatNtf) to MessageModel. The two pushes carry the
 * same fields, so the group adapter reads a copy of it.
 */
public class FriendNtfMessage extends GroupNtfMessage {
    private static final Gson GSON = new Gson();

    public final WxFriendChatNtf friendNtf;

    public FriendNtfMessage(WxFriendChatNtf ntf, String myId, String myNick) {
        super(GSON.fromJson(GSON.toJsonTree(ntf), WxGroupChatNtf.class), myId, myNick);
        this.friendNtf = ntf;
    }
}

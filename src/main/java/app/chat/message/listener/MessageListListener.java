/*
 * Operations on the message list: loading history, appending, deleting, applying edits, clearing,
 * read state and scrolling.
 */
package app.chat.message.listener;

import com.nortanex.imclient.model.body.wx.WxFriendEditMsgNtf;
import com.nortanex.imclient.model.body.wx.WxGroupEditMsgNtf;

import app.newsfeed.common.adapter.BaseRecyclerAdapter.FetchMoreListener;
import message.model.MessageModel;

import java.util.List;

/**
 * What the session screen asks of its message list.
 */
public interface MessageListListener {
    /**
     * Edits arrive as separate group and private push types, so each has its own method.
     */
    void onGroupMsgEdited(WxGroupEditMsgNtf ntf);

    void refreshMessages();

    void deleteMsg(long msgId);

    void setFetchMoreListener(FetchMoreListener listener);

    void onFriendMsgEdited(WxFriendEditMsgNtf ntf);

    void onHistoryLoaded(List<MessageModel> data);

    /**
     * The message id comes as a String here but as a long in deleteMsg.
     */
    void handleApplyMsg(String msgId);

    void markAllRead();

    void scrollToBottom();

    void onHistoryEnd(List<MessageModel> data);

    void appendMessage(MessageModel msg);

    void clearMessages();
}

/*
 * Drives a chat screen's message list: it finds the RecyclerView and the new-message tip view
 * under the host's root view, builds a MsgAdapter over a list it creates, and then serves the
 * MessageListListener calls that add, edit, delete and page in messages. Avatar taps and non-idle
 * scroll states go back to host.callback. Appending puts a day-divider tip before a message whose
 * day differs from the last item, and each history page first drops a head divider that the page
 * would duplicate. After release the adapter is null.
 */
package app.chat.message.reply;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.common.adapter.MsgAdapter;
import com.nortanex.imclient.model.body.wx.WxFriendChatNtf;
import com.nortanex.imclient.model.body.wx.WxFriendEditMsgNtf;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;
import com.nortanex.imclient.model.body.wx.WxGroupEditMsgNtf;

import app.chat.friend.message.FriendNtfMessage;
import app.chat.group.message.GroupNtfMessage;
import app.chat.message.host.ReplyHost;
import app.chat.message.listener.MessageListListener;
import message.model.MessageModel;
import message.type.MessageType;
import app.newsfeed.common.adapter.BaseRecyclerAdapter.FetchMoreListener;
import app.utils.DateUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Message list: RecyclerView, adapter and new-message tip.
 */
public class MessageListController implements MessageListListener {
    public final ReplyHost host;
    public RecyclerView messageList;
    /**
     * Handed to the adapter at construction; the edit handlers write it at positions taken from
     * the adapter, so the two must stay index-aligned.
     */
    public List<MessageModel> messages;
    public MsgAdapter adapter;
    public NewMsgTip newMsgTip;

    /**
     * initViews runs here, so host.rootView must already contain the list and tip views, and
     * host.session is read at construction.
     */
    public MessageListController(ReplyHost host) {
        this.host = host;
        initViews();
    }

    @Override
    public void onGroupMsgEdited(WxGroupEditMsgNtf ntf) {
        //更新这条消息
        final int p = adapter.getMsgPositionByMid(Long.parseLong(ntf.mid));
        // A message older than the loaded pages is not in the list: nothing to redraw.
        if (p < 0) return;
        // The item is changed in place and then stored back at the same position in messages.
        MessageModel item = adapter.getItem(p);
        item.setMessageText(ntf.c);
        item.markRead();
        messages.set(p, item);
        // Redraws the whole list, while the friend edit below rebinds only row p.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshMessages() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除聊天记录
     */
    @Override
    public void deleteMsg(long msgId) {
        adapter.deleteMsgByMid(msgId);
    }

    @Override
    public void setFetchMoreListener(FetchMoreListener listener) {
        adapter.setOnFetchMoreListener(listener);
    }

    /**
     * 好友消息被编辑
     */
    @Override
    public void onFriendMsgEdited(WxFriendEditMsgNtf ntf) {

        //更新这条消息
        final int p = adapter.getMsgPositionByMid(Long.parseLong(ntf.mid));
        if (p < 0) return;
        MessageModel item = adapter.getItem(p);
        item.setMessageText(ntf.c);
        item.markRead();
        messages.set(p, item);
        adapter.notifyItemChanged(p);
    }

    /**
     * 无限滚动历史记录未获取完毕
     */
    @Override
    public void onHistoryLoaded(List<MessageModel> data) {
        // Must run before fetchMoreComplete, while item 0 is still the old head that the incoming
        // page may duplicate.
        dropOverlappingHead(data);
        adapter.fetchMoreComplete(data);
    }

    /**
     * Handle apply message
     */
    @Override
    public void handleApplyMsg(String msgId) {
        // Any failure, including a non-numeric or null id from parseLong, is swallowed, so the
        // call then has no effect.
        try {
            long longMsgId = Long.parseLong(msgId);
            adapter.handleApplyMsg(longMsgId);
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void markAllRead() {
        adapter.readAllMsg();
    }

    /**
     * 滚动到底部
     */
    @Override
    public void scrollToBottom() {
        messageList.scrollToPosition(adapter.getBottomDataPosition());
    }

    /**
     * 无限滚动历史记录已经获取完毕
     */
    @Override
    public void onHistoryEnd(List<MessageModel> data) {
        dropOverlappingHead(data);
        adapter.fetchMoreEnd(data, true);
    }

    /**
     * 添加消息
     */
    @Override
    public void appendMessage(MessageModel msg) {
        if (adapter.getData().size() > 0) {
            MessageModel lastMsg = adapter.getItem(adapter.getData().size() - 1);
            // Consecutive messages from one sender: the previous last item is set disabled and the
            // new one hides its avatar; the new one is enabled just before it is appended.
            if (lastMsg.getUid().equals(msg.getUid())) {
                lastMsg.setEnabled(false);
                messages.set(adapter.getData().size() - 1, lastMsg);
                adapter.notifyItemChanged(adapter.getData().size() - 1);
                msg.setShowAvatar(false);
                adapter.notifyDataSetChanged();
            }

            // Example: a last item at 23:50 and a new message at 00:10 the next day are on
            // different days, so a divider stamped with the new message's time is appended before
            // it.
            Date dateOne = new Date(lastMsg.getTime());
            Date dateTwo = new Date(msg.getTime());
            if (!DateUtils.isSameDay(dateOne, dateTwo)) {
                addTipMessage(msg);
            }

        } else {
            // An empty list gets a divider before its first message, for the message classes
            // addTipMessage handles.
            addTipMessage(msg);
        }

        newMsgTip.hide();
        msg.setEnabled(true);
        adapter.appendData(msg);
        newMsgTip.update(msg);
    }

    /**
     * 清空聊天记录
     */
    @Override
    public void clearMessages() {
        adapter.clearData();
    }

    /**
     * Tips built in addTipMessage are day dividers. A day-divider head whose day matches the last
     * item of data is removed so the same day is not marked twice. Empty data or an empty list
     * changes nothing.
     */
    public final void dropOverlappingHead(List<MessageModel> data) {
        if (adapter.getData().size() > 0) {
            MessageModel firstMsg = adapter.getItem(0);
            if (firstMsg.isDayDivider() && data.size() > 0) {
                MessageModel lastMsg = data.get(data.size() - 1);
                if (DateUtils.isSameDay(new Date(firstMsg.getTime()), new Date(lastMsg.getTime()))) {
                    adapter.remove(0);
                }
            }
        }
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }

    public final void initViews() {
        //RecyclerView
        messageList = host.rootView.findViewById(R.id.messageListView);
        messageList.setLayoutManager(new LinearLayoutManager(messageList.getContext()));
        messageList.requestDisallowInterceptTouchEvent(true);
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling notify the host; returning to idle does not.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    host.callback.onScrolling();
                }
            }
        });
        messageList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //MsgAdapter
        messages = new ArrayList<>();
        // Avatar tap and long-press go straight to host.callback, and its return values become the
        // adapter's.
        adapter = new MsgAdapter(messageList, messages, host.session) {
            @Override
            public View.OnClickListener onAvatarClick(MessageModel message) {
                return host.callback.onAvatarClicked(message);
            }

            @Override
            public boolean onAvatarLongClick(View view, MessageModel message) {
                return host.callback.onAvatarLongClicked(view, message);
            }
        };
        messageList.setAdapter(adapter);

        //NewMsgTip
        TextView tv_newMsgTip = host.rootView.findViewById(R.id.tv_newMsgTip);
        newMsgTip = new NewMsgTip(messageList, this, tv_newMsgTip);
    }

    /**
     * A second call does nothing, since adapter is already null.
     */
    public void release() {
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    public void scrollToBottomDelayed() {
        // The bottom position is read when the post runs, 200 ms later, not at call time; a list
        // released by then is left alone.
        ThreadUtils.getMainHandler().postDelayed(() -> {
            if (adapter != null) {
                scrollToBottom();
            }
        }, 200);
    }

    public final void addTipMessage(MessageModel msg) {
        // Any exception while building the divider is swallowed, leaving the message without one.
        try {
            // Exact class match: subclasses of either message class, and any other model, get no
            // divider.
            if (msg.getClass() == GroupNtfMessage.class) {
                WxGroupChatNtf wxGroupChatNtf = new WxGroupChatNtf();
                MessageModel tip;
                wxGroupChatNtf.t = msg.getTime();
                wxGroupChatNtf.sendbysys = 1;
                // The divider is a system-sent notification (sendbysys 1) with only its time
                // filled in, carrying the same time as msg so later day comparisons place it on
                // that day.
                tip = new GroupNtfMessage(wxGroupChatNtf, "", "");
                tip.setDayDivider(true);
                tip.setType(MessageType.tip);
                tip.setTime(msg.getTime());

                // Appended at once, so it sits just before the message the caller appends next.
                adapter.appendData(tip);
            }
            if (msg.getClass() == FriendNtfMessage.class) {
                WxFriendChatNtf wxFriendChatNtf = new WxFriendChatNtf();
                MessageModel tip;
                wxFriendChatNtf.t = msg.getTime();
                wxFriendChatNtf.sendbysys = 1;
                tip = new FriendNtfMessage(wxFriendChatNtf, "", "");
                tip.setDayDivider(true);
                tip.setType(MessageType.tip);
                tip.setTime(msg.getTime());

                adapter.appendData(tip);
            }
        } catch (Exception ex) {
        }
    }
}

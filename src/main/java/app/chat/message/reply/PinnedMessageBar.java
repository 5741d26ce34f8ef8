/*
 * Shows a conversation's pinned messages one at a time in a bar. setTargetId loads the pinned list
 * over HTTP; that list, the shown index and count are then shared by refreshView, showNext,
 * openPinned and unpinCurrent, which read pinnedMsgs.get(index) and so need a loaded, non-empty
 * list. Edit notifications rewrite the text of a matching pinned entry, and a successful unpin
 * removes it locally, hiding the bar when none are left. Tapping the bar moves the adapter to the
 * message or, if that fails, opens it in a dialog.
 */
package app.chat.message.reply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.common.adapter.MsgAdapter;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.GetPinReq;
import com.nortanex.httpclient.model.request.MsgOperReq;
import com.nortanex.httpclient.model.response.WxPinnedMsgResp;
import com.nortanex.imclient.model.body.wx.WxFriendEditMsgNtf;
import com.nortanex.imclient.model.body.wx.WxGroupEditMsgNtf;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgType;

import app.chat.message.host.ReplyHost;
import message.type.MessageType;
import app.newsfeed.api.callback.HttpCallback;
import app.common.ui.util.ToastUtil;
import app.utils.TextRenderer;

/**
 * Bar showing the pinned messages of a conversation.
 */
public class PinnedMessageBar {
    public ReplyHost host;
    public LinearLayout layout;
    public LinearLayout expandLayout;
    public TextView header;
    public TextView contentView;
    public TextView unpinButton;
    public TextView nextButton;
    public String targetId;
    public String chatLinkId;
    public String chatMode;
    /**
     * Null until a load returns a non-empty list, and set back to null by an empty one.
     */
    public WxPinnedMsgResp pinnedMsgs;
    /**
     * 0-based position of the shown entry, displayed as index + 1 in the header.
     */
    public int index;
    /**
     * Kept equal to the list size by loadPinned and removePinned; refreshView reads this, not the
     * size.
     */
    public int count;
    public MsgAdapter adapter;

    public PinnedMessageBar(ReplyHost host, String chatLinkId, String chatMode, MsgAdapter adapter) {
        // bindViews uses only the given root view, so it can run before host is stored; it hides
        // the bar and wires the three click handlers.
        this.bindViews(host.rootView);
        this.host = host;
        this.chatLinkId = chatLinkId;
        this.chatMode = chatMode;
        this.adapter = adapter;
    }

    public boolean hasPinned(long msgId) {
        if (pinnedMsgs == null) {
            return false;
        }

        for (WxPinnedMsgResp.Data msg : pinnedMsgs) {
            if (msg.msgid == msgId) {
                return true;
            }
        }

        return false;
    }

    public void removePinned(long msgId) {
        WxPinnedMsgResp.Data foundMsg = null;
        if (pinnedMsgs == null) {
            return;
        }

        // No break: if several entries share the id, the last one found is removed.
        for (WxPinnedMsgResp.Data msg : pinnedMsgs) {
            if (msg.msgid == msgId) {
                foundMsg = msg;
            }
        }

        if (foundMsg != null) {
            this.pinnedMsgs.remove(foundMsg);
            // Removing the final entry hides the bar; index returns to 0 and pinnedMsgs stays an
            // empty list rather than null.
            if (pinnedMsgs == null || pinnedMsgs.size() == 0) {
                index = 0;
                layout.setVisibility(View.GONE);
                return;
            }

            count--;
            // Example: three pinned with index 2 showing the last; after a removal count is 2, so
            // index drops to 1. Index is not moved when an earlier entry is removed, so the bar
            // then shows the entry that followed.
            if (index == count) {
                index--;
            }

            refreshView();
        }
    }

    /**
     * 好友消息被编辑
     */
    public void onFriendMsgEdited(WxFriendEditMsgNtf ntf) {
        if (pinnedMsgs == null) return;
        //更新这条消息
        for (WxPinnedMsgResp.Data msg : pinnedMsgs) {
            // Each matching entry gets the new text and the bar redraws at the current index,
            // whether or not that entry is the one shown.
            if (msg.msgid == Long.parseLong(ntf.mid)) {
                msg.text = ntf.c;
                refreshView();
            }
        }
    }

    /**
     * 群消息被编辑
     */
    public void onGroupMsgEdited(WxGroupEditMsgNtf ntf) {
        if (pinnedMsgs == null) return;
        //更新这条消息
        for (WxPinnedMsgResp.Data msg : pinnedMsgs) {
            // Same update as for friend edits.
            if (msg.msgid == Long.parseLong(ntf.mid)) {
                msg.text = ntf.c;
                refreshView();
            }
        }
    }

    private void onExpandClick(View v) {
        openPinned();
    }

    private void onNextClick(View v) {
        showNext();
    }

    private void onUnpinClick(View v) {
        unpinCurrent();
    }

    public void bindViews(View rootView) {
        layout = rootView.findViewById(R.id.pin_message_layout);
        header = rootView.findViewById(R.id.pin_msg_header);
        contentView = rootView.findViewById(R.id.pin_msg_content);
        unpinButton = rootView.findViewById(R.id.pin_msg_unpin);
        nextButton = rootView.findViewById(R.id.pin_msg_next);
        layout.setVisibility(View.GONE);

        expandLayout = rootView.findViewById(R.id.pin_message_layout2);
        expandLayout.setOnClickListener(this::onExpandClick);
        nextButton.setOnClickListener(this::onNextClick);
        unpinButton.setOnClickListener(this::onUnpinClick);
    }

    public final MessageType toMsgType(int contentType) {
        // Content types where from returns null, and types the switch does not list, both end as
        // unknown.
        InnerMsgType innerMsgType = InnerMsgType.from(contentType);

        if (innerMsgType == null) {
            return MessageType.unknown;
        }

        switch (innerMsgType) {
            case TEXT:
                return MessageType.text;
            case AUDIO:
                return MessageType.audio;
            case IMAGE:
                return MessageType.image;
            case VIDEO:
                return MessageType.video;
            case CALL_AUDIO:
            case CALL_VIDEO:
                return MessageType.call;
            case RED_PAPER:
                return MessageType.redPaper;
            case FILE:
                return MessageType.file;
            case CARD:
                return MessageType.card;
            case BLOG:
                return MessageType.blog;
            case JOIN_GROUP_APPLY:
                return MessageType.joinGroupApply;
            case TEMPLATE:
                return MessageType.template;
        }

        return MessageType.unknown;
    }

    public final String truncate(String msg) {
        // Example: a 100-character text becomes its first 70 characters plus three dots, 73 in
        // all; 70 characters or fewer come back unchanged.
        if (msg.length() > 70) {
            return msg.substring(0, 70) + "...";
        } else {
            return msg;
        }
    }

    public void showNext() {
        // Wraps round: with three entries index 2 goes back to 0. The bar is redrawn before the
        // adapter moves to that message.
        if (index == pinnedMsgs.size() - 1) {
            index = 0;
        } else {
            index++;
        }
        refreshView();

        WxPinnedMsgResp.Data msg = pinnedMsgs.get(index);

        adapter.moveToPosition(msg.msgid);

    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
        // Each new target reloads the list, starting again at index 0.
        this.loadPinned();
    }

    public void refreshView() {
        String headerString = "";

        // The next button appears only when there is more than one entry to cycle through.
        if (count > 1) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
        }

        headerString = host.rootView.getContext().getString(R.string.pinned_message) + "(" + (index + 1) + "/" + count + ")";
        header.setText(headerString);

        WxPinnedMsgResp.Data msg = pinnedMsgs.get(index);

        // Text shows the sender nick, a colon and up to 70 characters; card, image, audio, file
        // and video append a localized label; any other type shows just the nick and colon.
        MessageType type = toMsgType(msg.contenttype);
        String message = "";
        message = msg.opernick + ":";
        if (type == MessageType.text) {
            message += truncate(msg.text);
        }

        if (type == MessageType.card) {
            message += host.rootView.getContext().getString(R.string.shared_card);
        }

        if (type == MessageType.image) {
            message += host.rootView.getContext().getString(R.string.shared_picture);
        }

        if (type == MessageType.audio) {
            message += host.rootView.getContext().getString(R.string.shared_sound);
        }

        if (type == MessageType.file) {
            message += host.rootView.getContext().getString(R.string.shared_file);
        }

        if (type == MessageType.video) {
            message += host.rootView.getContext().getString(R.string.shared_video);
        }

        TextRenderer.render(contentView, message, 0);
    }

    public void loadPinned() {
        // Reset before the request, so a redraw while it runs reads entry 0.
        this.index = 0;
        BaseReq<WxPinnedMsgResp> getPinReq = new GetPinReq(this.targetId, this.chatMode);
        getPinReq.setCancelTag(this);
        getPinReq.enqueue(new HttpCallback<WxPinnedMsgResp>() {
            @Override
            public void onSuccess(WxPinnedMsgResp data) {
                // A null or empty response hides the bar and clears the list, after which
                // hasPinned returns false and edit notifications are ignored.
                if (data != null && data.size() > 0) {
                    layout.setVisibility(View.VISIBLE);
                    count = data.size();
                    pinnedMsgs = data;
                    refreshView();

                } else {
                    pinnedMsgs = null;
                    layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errMsg) {
                // On error only a toast is shown; the bar keeps its previous state.
                ToastUtil.show(errMsg);
            }
        });
    }

    public void openPinned() {
        WxPinnedMsgResp.Data	msg = pinnedMsgs.get(index);
        // moveToPosition reports whether the adapter could go to the message; when it returns
        // false the pinned data is opened in a ReplyMessageDialog instead.
        if (!adapter.moveToPosition(msg.msgid)) {
            ReplyMessageDialog dlg = new ReplyMessageDialog(host.rootView.getContext(), msg, host.activity);
            dlg.show();
        }
    }

    public void unpinCurrent() {
        // The entry is captured now, so a success removes that message even if index changed while
        // the request ran.
        WxPinnedMsgResp.Data data = pinnedMsgs.get(index);
        // The request uses chatLinkId, not targetId, and sends the message id as a string.
        BaseReq<String> req = new MsgOperReq(chatLinkId, String.valueOf(data.msgid), "13");
        req.setCancelTag(this);
        req.rxEnqueue(new HttpCallback<String>() {
            @Override
            public void onError(String errMsg) {
                ToastUtil.show(errMsg);
            }

            @Override
            public void onSuccess(String res) {
                // The entry is removed and the bar updated only after the server reports success;
                // an error leaves it pinned locally.
                removePinned(data.msgid);
            }
        });
    }
}

/*
 * Base for a chat screen: subclasses supply the conversation and the request objects for sending,
 * editing and loading history, and this class drives the layout, the IM traffic and attachments
 * with them. onCreate resolves the current user, creates and registers the session, builds the
 * reply host and hangs the list, the pinned bar and the reply holder on it, attaches itself to
 * ChatController in all five roles, and finally requests the newest history page. Sending depends
 * on the shared editingMsg and replyMsgId, which are cleared only once the IM client accepts the
 * request. onDestroy undoes each registration made in onCreate.
 */
package com.cyvalia.vinchat.feature.session.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;
import com.cyvalia.vinchat.widget.titlebar.SessionTitleBar;
import com.nortanex.httpclient.model.response.UserCurrResp;
import com.nortanex.imclient.TioIMClient;

import org.greenrobot.eventbus.EventBus;

import app.chat.message.host.ReplyHost;
import app.chat.message.reply.MessageListController;
import app.chat.message.reply.PinnedMessageBar;
import app.chat.message.reply.ReplyMessageHolder;
import app.client.module.conversation.msg.core.ChatController;
import app.common.ui.util.ToastUtil;
import app.core.BaseActivity;
import app.kit.im.entity.Session;
import app.kit.im.manager.SessionManager;
import app.lib.account.session.UserSession;
import app.model.RedPacketData;
import app.redpacket.action.RedPacketSendPage;
import app.upload.UploadPresenterImpl;
import app.upload.UploadView;
import lib.tio.common.picker.FilePickerHelper;
import message.model.MessageModel;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

/**
 * 会话页面（私聊、群聊共用）：消息列表、置顶栏、引用、输入栏。消息经 IM 连接收发，
 * 删除、撤回、置顶等操作走 HTTP（MsgActionDialog）。附件经系统选择器选取后上传。
 */
public abstract class SessionActivity extends BaseActivity implements ReplyHost.Callback,
        ChatController.MessageManager, ChatController.ReplyManager, ChatController.EditManager,
        ChatController.InputPanel, UploadView {
    /**
     * Intent extra holding the id that createSession turns into the conversation.
     */
    public static final String KEY_ID = "id";

    public SessionTitleBar titleBar;
    public EditText inputView;
    public Session session;
    public ReplyHost host;
    public MessageListController listController;
    public PinnedMessageBar pinnedBar;
    public ReplyMessageHolder replyHolder;
    public String myId;
    public String myNick;
    /** 被引用的消息 */
    public String replyMsgId;
    /** 正在编辑的消息 */
    public MessageModel editingMsg;
    public UploadPresenterImpl uploadPresenter;

    /**
     * The conversation of the id the screen was started with.
     */
    public abstract Session createSession(String id);

    public abstract Object createChatReq(String text, Long quoteMid);

    public abstract Object createEditReq(MessageModel msg, String text);

    /**
     * A page of history before startmid (null = the newest page).
     */
    public abstract Object createHistoryReq(Long startmid);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_session_activity);
        myId = String.valueOf(UserSession.getUid());
        UserCurrResp me = UserSession.getUser();
        // When no user is cached, an empty nick is used so later code never reads a null myNick.
        myNick = me == null ? "" : me.nick;
        // Must run before any view is built, because the host and the pinned bar read fields of
        // the session.
        session = createSession(getIntent().getStringExtra(KEY_ID));
        // Stays registered for the screen's lifetime and is removed in onDestroy.
        SessionManager.putSession(session);

        titleBar = findViewById(R.id.titleBar);
        inputView = findViewById(R.id.et_message);
        // The host is created first because the list controller, the pinned bar and the reply
        // holder all take it.
        host = new ReplyHost(this, findViewById(R.id.session_root), session, this);
        listController = new MessageListController(host);
        // The pinned bar sends chatmode as the second id of GetPinReq and the chat link for unpin.
        pinnedBar = new PinnedMessageBar(host, session.chatlinkid, String.valueOf(session.chatmode), listController.getAdapter());
        replyHolder = new ReplyMessageHolder(host);
        // The activity fills all five ChatController roles, and detach(this) in onDestroy releases
        // them.
        ChatController.getInstance().attach(this, this, this, this, this);
        // Each fetch asks for the page before the oldest message on screen; when no message has a
        // numeric mid, oldestMid returns null, which requests the newest page again.
        listController.setFetchMoreListener(() -> TioIMClient.getInstance().send(createHistoryReq(oldestMid())));
        findViewById(R.id.tv_send).setOnClickListener(v -> send());
        uploadPresenter = new UploadPresenterImpl(this);
        findViewById(R.id.tv_attach).setOnClickListener(v -> FilePickerHelper.openPicker(this));
        findViewById(R.id.tv_red_packet).setOnClickListener(v -> sendRedPacket());

        // Registered once here and unregistered as the first step of onDestroy.
        EventBus.getDefault().register(this);
        pinnedBar.setTargetId(session.bizid);
        // Sent last, after the list and every listener exist, so the first page can be shown as
        // soon as it arrives.
        TioIMClient.getInstance().send(createHistoryReq(null));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ChatController.getInstance().detach(this);
        SessionManager.removeSession(session);
        listController.release();
        uploadPresenter.detachView();
        super.onDestroy();
    }

    /**
     * 附件：图片、视频按类型上传，其余作为文件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = FilePickerHelper.getFilePath(requestCode, resultCode, data);
        // A null path means there is no file to use, and nothing is uploaded.
        if (path == null) {
            return;
        }
        String name = new File(path).getName();
        // guessContentTypeFromName returns null for an unknown extension, and String.valueOf turns
        // that into "null". So "a.jpg" gives image/jpeg and uploads as an image, while "notes.xyz"
        // matches neither prefix and uploads as a file.
        String type = String.valueOf(URLConnection.guessContentTypeFromName(name));
        if (type.startsWith("image/")) {
            uploadPresenter.uploadImage(path, name);
        } else if (type.startsWith("video/")) {
            uploadPresenter.uploadVideo(path, name);
        } else {
            uploadPresenter.uploadFile(path, name);
        }
    }

    /**
     * 发送：编辑中的消息改文本，否则发一条新消息（有引用时带上被引用的消息）
     */
    public void send() {
        String text = inputView.getText().toString().trim();
        // Blank input sends nothing and leaves the edit and reply state as it is.
        if (text.isEmpty()) {
            return;
        }
        // An edit in progress takes priority: a pending reply is ignored then, and the reply id is
        // passed as a Long only for a new message.
        Object req = editingMsg != null ? createEditReq(editingMsg, text)
                : createChatReq(text, replyMsgId == null ? null : Long.parseLong(replyMsgId));
        // When the IM client refuses the request, the text, the edit and the reply all stay in
        // place so the user can try again.
        if (!TioIMClient.getInstance().send(req)) {
            ToastUtil.show(getString(R.string.not_connected));
            return;
        }
        // The state is cleared only after a successful hand-off, and cancelReply also hides the
        // quote bar.
        editingMsg = null;
        inputView.setText("");
        cancelReply();
    }

    /**
     * 发红包：the send page gets this chat's RedPacketData in the extra "data".
     */
    public void sendRedPacket() {
        RedPacketData data = new RedPacketData();
        // The send page starts with one packet and the greeting text from resources.
        data.count = 1;
        data.message = getString(R.string.red_packet_greeting);
        startActivity(new Intent(this, RedPacketSendPage.class).putExtra("data", data));
    }

    /**
     * One page of history arrived (oldest first).
     */
    public void onHistory(List<MessageModel> page, boolean lastPage) {
        // Read before the page is added, so only the first page loaded into an empty list scrolls
        // to the bottom.
        boolean first = listController.getAdapter().getData().isEmpty();
        // The last page goes to onHistoryEnd instead of onHistoryLoaded, so the list can tell that
        // no older page is left.
        if (lastPage) {
            listController.onHistoryEnd(page);
        } else {
            listController.onHistoryLoaded(page);
        }
        if (first) {
            listController.scrollToBottom();
        }
    }

    public Long oldestMid() {
        // The list is oldest first, so the first parseable mid is the oldest one. Non-numeric mids
        // are skipped; for example, "x", "105", "110" gives 105, and a list with no numeric mid
        // gives null.
        for (MessageModel msg : listController.getAdapter().getData()) {
            try {
                return Long.parseLong(msg.getMid());
            } catch (NumberFormatException ignored) {
            }
        }
        return null;
    }

    // ---- ChatController

    @Override
    public void removeMessage(long mid) {
        // A removed message is also dropped from the pinned bar, so the bar does not keep a
        // message that is gone.
        listController.deleteMsg(mid);
        pinnedBar.removePinned(mid);
    }

    @Override
    public boolean isPinned(long mid) {
        return pinnedBar.hasPinned(mid);
    }

    @Override
    public void reloadPinned() {
        pinnedBar.loadPinned();
    }

    @Override
    public void reply(MessageModel msg) {
        replyHolder.bindMessage(msg);
    }

    @Override
    public void edit(MessageModel msg) {
        // Setting editingMsg makes the next send edit this message instead of posting a new one.
        editingMsg = msg;
        inputView.setText(msg.getMessageText());
        // Puts the cursor after the loaded text so typing continues at the end.
        inputView.setSelection(inputView.length());
        inputView.requestFocus();
    }

    @Override
    public void cancelReply() {
        replyHolder.hide();
        // Clearing the id makes the next new message go out without a quote.
        replyMsgId = null;
    }

    @Override
    public void showReply() {
        inputView.requestFocus();
    }

    @Override
    public void setReplyMsgId(String msgId) {
        replyMsgId = msgId;
    }

    // ---- ReplyHost

    @Override
    public void onScrolling() {
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public View.OnClickListener onAvatarClicked(MessageModel message) {
        return v -> UserDetailActivity.start(this, message.getUid());
    }

    @Override
    public boolean onAvatarLongClicked(View view, MessageModel message) {
        // Returning false leaves the long click unconsumed.
        return false;
    }
}

/*
 * One-to-one chat screen on SessionActivity: the friend's uid serves as both bizid and chat link
 * id, the phone button opens a call type picker and the more button opens the friend's profile.
 * Send, edit and history requests are built from that id, and EventBus handlers on the main
 * thread, each checking the chat link id, append incoming messages and error tips, apply edits to
 * the list and the pinned bar, and turn history answers into a page for onHistory.
 */
package com.cyvalia.vinchat.feature.session.p2p;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.common.SessionActivity;
import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;
import com.cyvalia.webrtc.webrtc.CallActivity;
import com.nortanex.imclient.model.body.wx.WxFriendChatNtf;
import com.nortanex.imclient.model.body.wx.WxFriendChatReq;
import com.nortanex.imclient.model.body.wx.WxFriendEditMsgNtf;
import com.nortanex.imclient.model.body.wx.WxFriendErrorNtf;
import com.nortanex.imclient.model.body.wx.WxFriendMsgReq;
import com.nortanex.imclient.model.body.wx.WxFriendMsgResp;
import com.nortanex.imclient.model.body.wx.WxMsgOperReq;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chat.friend.message.FriendNtfMessage;
import app.kit.im.entity.Session;
import app.rtc.call.ui.model.CallInfo;
import message.model.FriendErrorTipMessage;
import message.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 私聊。The id is the friend's uid, which is also the chat link id of the conversation.
 */
public class P2PSessionActivity extends SessionActivity {

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, P2PSessionActivity.class);
        intent.putExtra(KEY_ID, uid);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Session createSession(String id) {
        // Both ids are the uid, so chat link id and bizid always match here.
        return new Session(id, id, 1, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // In the call picker below, which + 1 makes the first call_types entry type 1; the uid is
        // parsed with Integer.parseInt and throws if not numeric.
        super.onCreate(savedInstanceState);
        // 通话：语音、视频或 Jitsi（CallInfo 类型 1、2、3）；更多：对方资料
        titleBar.getPhoneBtn().setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(R.array.call_types, (dialog, which) ->
                        CallActivity.startWithCallReq(this, new CallInfo(Integer.parseInt(session.bizid), which + 1)))
                .show());
        titleBar.getMoreBtn().setOnClickListener(v -> UserDetailActivity.start(this, session.bizid));
    }

    @Override
    public Object createChatReq(String text, Long quoteMid) {
        // Integer.valueOf throws on a chat link id that is not numeric.
        Integer chatlinkid = Integer.valueOf(session.chatlinkid);
        // Picks the request constructor by whether a message is quoted.
        return quoteMid == null ? new WxFriendChatReq(text, chatlinkid) : new WxFriendChatReq(text, quoteMid, chatlinkid);
    }

    @Override
    public Object createEditReq(MessageModel msg, String text) {
        // Chat link id and bizid are the same uid in a private chat.
        return WxMsgOperReq.createPlain(Long.valueOf(session.chatlinkid), Long.valueOf(session.bizid), text,
                Long.valueOf(msg.getMid()), (byte) 1);
    }

    @Override
    public Object createHistoryReq(Long startmid) {
        return new WxFriendMsgReq(Integer.valueOf(session.chatlinkid), startmid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendChatNtf(WxFriendChatNtf ntf) {
        // Messages for other conversations are dropped.
        if (session.chatlinkid.equals(ntf.chatlinkid)) {
            listController.appendMessage(new FriendNtfMessage(ntf, myId, myNick));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendErrorNtf(WxFriendErrorNtf ntf) {
        if (session.chatlinkid.equals(ntf.chatlinkid)) {
            // A send error is shown as a tip message in the list.
            listController.appendMessage(new FriendErrorTipMessage(ntf));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendEditMsgNtf(WxFriendEditMsgNtf ntf) {
        if (session.chatlinkid.equals(ntf.chatlinkid)) {
            listController.onFriendMsgEdited(ntf);
            pinnedBar.onFriendMsgEdited(ntf);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendMsgResp(WxFriendMsgResp resp) {
        if (!session.chatlinkid.equals(resp.chatlinkid)) return;
        // A null name gives an empty title.
        titleBar.setTitle(resp.name == null ? "" : resp.name);
        List<MessageModel> page = new ArrayList<>();
        for (WxFriendChatNtf ntf : resp.data) {
            page.add(new FriendNtfMessage(ntf, myId, myNick));
        }
        // onHistory gets the converted page and the lastPage flag of the response.
        onHistory(page, resp.lastPage);
    }
}

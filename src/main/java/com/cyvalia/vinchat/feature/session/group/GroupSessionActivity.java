/*
 * Group chat screen on SessionActivity: createSession turns the id into a session whose chat link
 * id is the minus-prefixed group id, the title bar gets a group info button, and typing a single @
 * opens the member picker. The picker's answer reaches onAt through the headless AtFragment, which
 * adds the uid and inserts the nick; createChatReq sends and clears those uids. EventBus handlers
 * on the main thread, each filtered to this group, append new messages, apply edits and load
 * history pages.
 */
package com.cyvalia.vinchat.feature.session.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cyvalia.vinchat.feature.group.at.AtActivity;
import com.cyvalia.vinchat.feature.group.info.GroupInfoActivity;
import com.cyvalia.vinchat.feature.session.common.SessionActivity;
import com.nortanex.imclient.model.body.wx.WxGroupChatNtf;
import com.nortanex.imclient.model.body.wx.WxGroupChatReq;
import com.nortanex.imclient.model.body.wx.WxGroupEditMsgNtf;
import com.nortanex.imclient.model.body.wx.WxGroupMsgReq;
import com.nortanex.imclient.model.body.wx.WxGroupMsgResp;
import com.nortanex.imclient.model.body.wx.WxMsgOperReq;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chat.group.message.GroupMessage;
import app.chat.group.message.GroupNtfMessage;
import app.common.android.listener.SimpleTextWatcher;
import app.kit.im.entity.Session;
import app.tio.core.feature.group.at.AtUser;
import message.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊。The id is the group id, or the group's chat link id (the negative group id).
 */
public class GroupSessionActivity extends SessionActivity {
    /** the members picked with @ for the next message */
    public final List<String> atUids = new ArrayList<>();
    /**
     * Added with commitNow in onCreate, so it is attached before AtActivity.start is handed it.
     */
    public final AtFragment atFragment = new AtFragment();

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupSessionActivity.class);
        intent.putExtra(KEY_ID, groupId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Session createSession(String id) {
        // Either form gives the same session: "42" and "-42" both yield chat link id "-42" and
        // bizid "42".
        String groupId = id.startsWith("-") ? id.substring(1) : id;
        return new Session("-" + groupId, groupId, 2, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.getPhoneBtn().setVisibility(View.GONE);
        // 更多：群资料
        titleBar.getMoreBtn().setOnClickListener(v -> GroupInfoActivity.start(this, session.bizid));
        // 输入 @ 选择群成员
        getSupportFragmentManager().beginTransaction().add(atFragment, "at").commitNow();
        inputView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count 1 means one character was inserted; pasting "@a" inserts two and deletions
                // insert none, so neither opens the picker.
                if (count == 1 && s.charAt(start) == '@') {
                    AtActivity.start(atFragment, session.bizid);
                }
            }
        });
    }

    public void onAt(AtUser user) {
        atUids.add(user.uid);
        // The nick goes in at the cursor, normally right after the typed @, e.g. "@" becomes
        // "@Nick "; picking one member twice adds the uid twice.
        inputView.getText().insert(inputView.getSelectionStart(), user.nick + " ");
    }

    /**
     * AtActivity answers the fragment that started it (request code 16).
     */
    public static class AtFragment extends Fragment {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only an OK result for request code 16 is taken; the picked member arrives as the
            // serializable "data" extra.
            if (requestCode == 16 && resultCode == RESULT_OK) {
                ((GroupSessionActivity) requireActivity()).onAt((AtUser) data.getSerializableExtra("data"));
            }
        }
    }

    public long groupId() {
        // Long.parseLong throws when bizid is not numeric.
        return Long.parseLong(session.bizid);
    }

    @Override
    public Object createChatReq(String text, Long quoteMid) {
        // Uids 7 and 9 give "7,9", none gives null; clearing after the request is built makes
        // picks apply to one message only.
        String at = atUids.isEmpty() ? null : String.join(",", atUids);
        atUids.clear();
        return new WxGroupChatReq(groupId(), text, quoteMid, at);
    }

    @Override
    public Object createEditReq(MessageModel msg, String text) {
        // Edits carry the chat link id and the group id together.
        return WxMsgOperReq.createWithAt(Long.valueOf(session.chatlinkid), groupId(), null, text,
                Long.valueOf(msg.getMid()), (byte) 1);
    }

    @Override
    public Object createHistoryReq(Long startmid) {
        return new WxGroupMsgReq(groupId(), startmid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupChatNtf(WxGroupChatNtf ntf) {
        // Notices for other groups are dropped.
        if (ntf.g == groupId()) {
            listController.appendMessage(new GroupNtfMessage(ntf, myId, myNick));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupEditMsgNtf(WxGroupEditMsgNtf ntf) {
        if (session.chatlinkid.equals(ntf.chatlinkid)) {
            listController.onGroupMsgEdited(ntf);
            pinnedBar.onGroupMsgEdited(ntf);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupMsgResp(WxGroupMsgResp resp) {
        if (resp.g != groupId()) return;
        // The role decides whether others' messages may be withdrawn (MsgActionDialog).
        session.type = resp.grouprole;
        // A null name gives an empty title.
        titleBar.setTitle(resp.name == null ? "" : resp.name);
        List<MessageModel> page = new ArrayList<>();
        for (WxGroupMsgResp.DataBean bean : resp.data) {
            page.add(new GroupMessage(bean, myId, myNick, session.chatlinkid, true, true, false));
        }
        // onHistory gets the converted page and the lastPage flag of the response.
        onHistory(page, resp.lastPage);
    }
}

/*
 * Invites friends who are not yet members. loadUsers first fetches the group's member list and
 * collects their uids in a set, then fetches the friend list and keeps only friends outside that
 * set for the picker. onConfirm sends the ticked uids with the group id and the signed-in user's
 * uid, then closes the screen.
 */
package com.cyvalia.vinchat.feature.group.invitemember;

import android.content.Context;
import android.content.Intent;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.request.GroupUserListReq;
import com.nortanex.httpclient.model.request.JoinGroupReq;
import com.nortanex.httpclient.model.request.MailListReq;
import com.nortanex.httpclient.model.response.GroupUserListResp;
import com.nortanex.httpclient.model.response.MailListResp;

import app.common.ui.util.ToastUtil;
import app.group.pick.UserPickActivity;
import app.group.pick.UserPickAdapter;
import app.lib.account.session.UserSession;
import app.newsfeed.api.callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 邀请成员: tick friends who are not in the group yet and add them.
 */
public class InviteMemberActivity extends UserPickActivity {

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, InviteMemberActivity.class);
        // "groupId" is the same key GroupInfoActivity and SilentMgrActivity use for the group id.
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleRes() {
        return R.string.invite_member;
    }

    @Override
    protected void loadUsers() {
        GroupUserListReq req = new GroupUserListReq(String.valueOf(UserSession.getUid()), getGroupId(), null);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<GroupUserListResp>() {
            @Override
            public void onSuccess(GroupUserListResp members) {
                // The friend request starts only after the members arrive, so the set is complete
                // before any friend is checked against it.
                Set<Integer> inGroup = new HashSet<>();
                for (GroupUserListResp.GroupMember m : members.list) inGroup.add(m.uid);
                loadFriends(inGroup);
            }
        });
    }

    private void loadFriends(Set<Integer> inGroup) {
        MailListReq req = new MailListReq("1", null);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<MailListResp>() {
            @Override
            public void onSuccess(MailListResp resp) {
                List<UserPickAdapter.Item> items = new ArrayList<>();
                if (resp.friend != null) {
                    for (MailListResp.Friend f : resp.friend) {
                        // Example: members 1 and 2 with friends 2 and 3 gives a picker holding
                        // only 3. Friends show by nick here, not by remark name.
                        if (!inGroup.contains(f.uid)) items.add(new UserPickAdapter.Item(f.uid, f.nick, f.avatar));
                    }
                }
                // An absent friend list, or friends who are all members already, gives an empty
                // picker.
                adapter.setNewData(items);
            }
        });
    }

    @Override
    protected void onConfirm(String uids) {
        JoinGroupReq req = new JoinGroupReq(uids, getGroupId(), String.valueOf(UserSession.getUid()));
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil.show(getString(R.string.invite_member_success));
                // Finishing returns to the opener; GroupInfoActivity reloads in onRestart, so the
                // new members show there.
                finish();
            }
        });
    }
}

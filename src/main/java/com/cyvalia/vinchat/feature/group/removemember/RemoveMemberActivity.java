/*
 * Removes members from a group. loadUsers fetches the member list and offers every member except
 * the signed-in user, and onConfirm sends the ticked uids with the group id in one kick request,
 * then closes the screen.
 */
package com.cyvalia.vinchat.feature.group.removemember;

import android.content.Context;
import android.content.Intent;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.request.GroupUserListReq;
import com.nortanex.httpclient.model.request.KickGroupReq;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import app.common.ui.util.ToastUtil;
import app.group.pick.UserPickActivity;
import app.group.pick.UserPickAdapter;
import app.lib.account.session.UserSession;
import app.newsfeed.api.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 移除成员: tick members (not yourself) and remove them from the group.
 */
public class RemoveMemberActivity extends UserPickActivity {

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, RemoveMemberActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleRes() {
        return R.string.remove_member;
    }

    @Override
    protected void loadUsers() {
        GroupUserListReq req = new GroupUserListReq(String.valueOf(UserSession.getUid()), getGroupId(), null);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<GroupUserListResp>() {
            @Override
            public void onSuccess(GroupUserListResp members) {
                List<UserPickAdapter.Item> items = new ArrayList<>();
                for (GroupUserListResp.GroupMember m : members.list) {
                    // Skipping one's own uid keeps the user from ticking themselves; example:
                    // members 1, 5 and 7 with signed-in uid 5 lists 1 and 7.
                    if (m.uid != UserSession.getUid()) items.add(new UserPickAdapter.Item(m.uid, m.nick, m.avatar));
                }
                // setNewData replaces whatever the picker held before.
                adapter.setNewData(items);
            }
        });
    }

    @Override
    protected void onConfirm(String uids) {
        KickGroupReq req = new KickGroupReq(getGroupId(), uids);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtil.show(getString(R.string.remove_member_success));
                // Back on GroupInfoActivity, onRestart reloads the member grid.
                finish();
            }
        });
    }
}

/*
 * Creates a group from the user's friends. loadUsers fills the inherited picker adapter with the
 * friend list, and onConfirm gets the ticked uids and asks for a group name. It then sends the
 * create request and, once the server returns the new group id, opens that group's chat and closes
 * this screen.
 */
package com.cyvalia.vinchat.feature.group.create;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.group.GroupSessionActivity;
import com.nortanex.httpclient.model.request.CreateGroupReq;
import com.nortanex.httpclient.model.request.MailListReq;
import com.nortanex.httpclient.model.response.MailListResp;

import app.chat.dialog.CreateGroupNameDialog;
import app.common.ui.util.ToastUtil;
import app.group.pick.UserPickActivity;
import app.group.pick.UserPickAdapter;
import app.newsfeed.api.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建群聊: tick friends, name the group, and the new group's chat opens.
 */
public class CreateGroupActivity extends UserPickActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreateGroupActivity.class));
    }

    @Override
    protected int getTitleRes() {
        return R.string.create_group;
    }

    @Override
    protected void loadUsers() {
        MailListReq req = new MailListReq("1", null);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<MailListResp>() {
            @Override
            public void onSuccess(MailListResp resp) {
                List<UserPickAdapter.Item> items = new ArrayList<>();
                // A missing friend list gives an empty picker rather than an error.
                if (resp.friend != null) {
                    for (MailListResp.Friend f : resp.friend) {
                        // Each friend is listed by remark name when it is set and non-empty, else
                        // by nick, so a remark of "" falls back to the nick.
                        items.add(new UserPickAdapter.Item(f.uid, f.remarkname != null && !f.remarkname.isEmpty() ? f.remarkname : f.nick, f.avatar));
                    }
                }
                adapter.setNewData(items);
            }
        });
    }

    @Override
    protected void onConfirm(String uids) {
        new CreateGroupNameDialog(new CreateGroupNameDialog.CreateGroupListener() {
            @Override
            public void onConfirm(View view, String groupName, CreateGroupNameDialog dialog) {
                // A blank name such as "   " returns before close, so the dialog stays open for
                // another try.
                if (groupName.trim().isEmpty()) return;
                dialog.close();
                CreateGroupReq req = new CreateGroupReq(groupName, uids);
                // CreateGroupActivity.this, not this, since inside the listener this would be the
                // listener itself.
                req.setCancelTag(CreateGroupActivity.this);
                req.enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String groupId) {
                        ToastUtil.show(getString(R.string.create_group_success));
                        GroupSessionActivity.start(CreateGroupActivity.this, groupId);
                        // Finishing drops the picker from the back stack, so leaving the new chat
                        // does not come back here.
                        finish();
                    }
                });
            }
        }).show(this);
    }
}

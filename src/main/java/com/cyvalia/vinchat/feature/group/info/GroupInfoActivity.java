/*
 * Shows and edits one group, whose id is read from the intent on every getGroupId call.
 * GroupInfoPresenter loads the data and calls back through the GroupView methods, which store the
 * role, name and avatar that the click handlers later read. Edits happen on other screens and
 * dialogs (ModifyActivity, the avatar dialog, transfer, the mute list), and the page reloads
 * through presenter.load when the activity restarts or a dialog reports success. Member menus and
 * the mute-all switch go through GroupMemberPresenter.
 */
package com.cyvalia.vinchat.feature.group.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.group.info.fragment.adapter.MemberListAdapter;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.httpclient.model.response.GroupInfoResp;
import com.nortanex.httpclient.model.response.GroupUserListResp;
import com.nortanex.httpclient.model.vo.GroupRoleEnum;
import com.nortanex.qrcode.feature.qrcode_group.GroupQRCodeActivity;
import com.cyvalia.vinchat.feature.curr.modify.ModifyActivity;
import com.cyvalia.vinchat.feature.group.silent.SilentMgrActivity;
import com.cyvalia.vinchat.feature.group.transfergroup.TransferGroupActivity;

import app.core.BaseActivity;
import app.dialog.GroupAvatarDialog;
import app.dialog.GroupOperDialog;
import app.group.moderation.GroupMemberPresenter;
import app.lib.account.session.UserSession;
import app.modify.ui.ModifyType;
import app.newsfeed.api.callback.HttpCallback;
import app.kit.utils.widget.dialog.text.ConfirmDialog;
import app.utils.StringUtils;
import chat.group.info.presenter.GroupInfoPresenter;
import chat.group.info.presenter.GroupView;
import chat.group.member.action.InviteMemberAction;
import chat.group.member.action.RemoveMemberAction;
import chat.group.member.item.GroupMemberItem;

/**
 * 群资料：群头像、群名、简介、公告（群主和管理员可改）、我的群昵称、成员（可邀请；群主和管理员可移除），
 * "更多"：退出群，群主可解散、转让；群主和管理员点成员可禁言、设管理员、移除，可全员禁言、看禁言成员
 */
public class GroupInfoActivity extends BaseActivity implements GroupView {
    public static final String KEY_GROUP_ID = "groupId";

    public GroupInfoPresenter presenter;
    /**
     * Serves the member menu and the mute-all switch; detached in onDestroy next to the main
     * presenter.
     */
    public final GroupMemberPresenter memberPresenter = new GroupMemberPresenter();
    public GroupAvatarDialog avatarDialog;
    public MemberListAdapter memberAdapter;
    /**
     * Null until setRole runs, so until then member taps do nothing and refreshMembers adds no
     * remove cell.
     */
    public GroupRoleEnum role;
    /**
     * Set in showGroupInfo; read by the QR code button and getGroupName.
     */
    public String groupName;
    public String groupAvatar;

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_group_info_activity);
        memberAdapter = new MemberListAdapter(this, getGroupId()) {
            @Override
            public void onMemberClick(GroupUserListResp.GroupMember member, View view) {
                if (role == GroupRoleEnum.OWNER || role == GroupRoleEnum.MGR) {
                    // Only the owner or a manager gets the menu; presenter::load is handed over as
                    // the reload callback.
                    memberPresenter.loadMemberMenu(getGroupId(), String.valueOf(member.uid), view, presenter::load);
                }
            }
        };
        RecyclerView members = findViewById(R.id.rv_members);
        members.setLayoutManager(new GridLayoutManager(this, 5));
        members.setAdapter(memberAdapter);
        // The adapter is built before the presenter, so getMemberAdapter already returns it when
        // the presenter is created.
        presenter = new GroupInfoPresenter(this);
        // Each row opens ModifyActivity with the group id and the row's text as the starting
        // value; onRestart reloads the page when the editor closes.
        edit(R.id.tv_group_name, ModifyType.GROUP_NAME);
        edit(R.id.tv_intro, ModifyType.GROUP_INTRO);
        edit(R.id.tv_notice, ModifyType.GROUP_NOTICE);
        edit(R.id.tv_my_nick, ModifyType.GROUP_NICK);
        // A new dialog is built on every tap and given the current role; leave and dissolve first
        // ask through confirm, and any item tap dismisses the dialog.
        findViewById(R.id.tv_more).setOnClickListener(v -> new GroupOperDialog(this) {
            @Override
            public void onItemClick(GroupOperDialog dialog, View v) {
                if (v == exitGroupView) confirm(R.string.group_leave_ask, presenter::leave);
                if (v == dissolveGroupView) confirm(R.string.group_dissolve_ask, presenter::dissolve);
                if (v == transferGroupView) TransferGroupActivity.start(GroupInfoActivity.this, getGroupId());
                dialog.dismiss();
            }
        }.showForRole(role));
        findViewById(R.id.iv_avatar).setOnClickListener(v -> {
            // Stored in the field that onActivityResult forwards to; each tap replaces the
            // previous dialog.
            avatarDialog = new GroupAvatarDialog(this, new HttpCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    presenter.load();
                }
            });
            avatarDialog.setActivity(this);
            avatarDialog.show();
        });
        findViewById(R.id.sw_forbidden).setOnClickListener(v ->
                memberPresenter.toggleForbidden(getGroupId(), (CompoundButton) v, ((CompoundButton) v).isChecked()));
        findViewById(R.id.tv_forbidden_list).setOnClickListener(v -> SilentMgrActivity.start(this, getGroupId()));
        // groupName and groupAvatar are null if this tap comes before the first load.
        findViewById(R.id.tv_qrcode).setOnClickListener(v -> GroupQRCodeActivity.start(this, getGroupId(), groupName, groupAvatar));
        // First load; later ones come from onRestart and from the callbacks given to the avatar
        // dialog and the member menu.
        presenter.load();
    }

    private void edit(int row, ModifyType type) {
        TextView text = findViewById(row);
        // The text is read at tap time, so the editor starts from what the row shows now.
        text.setOnClickListener(v -> ModifyActivity.start(this, type, getGroupId(), text.getText().toString()));
    }

    /**
     * Back from an edit, invite, remove or transfer screen: the page shows the group as it is now.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        presenter.load();
    }

    /**
     * The picture taken or picked for the avatar dialog: it uploads it, then the page reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // avatarDialog is null until the avatar is first tapped; the group id goes along with the
        // result.
        if (avatarDialog != null) avatarDialog.onActivityResult(requestCode, resultCode, data, getGroupId());
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        memberPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Both buttons close the dialog; action runs only on confirm, after the close.
     */
    private void confirm(int question, Runnable action) {
        new ConfirmDialog.Builder(getString(question)).setListener(new ConfirmDialog.Listener() {
            @Override
            public void onConfirm(View view, ConfirmDialog dialog) {
                dialog.close();
                action.run();
            }

            @Override
            public void onCancel(View view, ConfirmDialog dialog) {
                dialog.close();
            }
        }).build().show(this);
    }

    @Override
    public void setRole(GroupRoleEnum groupRole) {
        // Stored first, since the member click handler, the more dialog and refreshMembers all
        // read role.
        role = groupRole;
        boolean manager = groupRole == GroupRoleEnum.OWNER || groupRole == GroupRoleEnum.MGR;
        // For non-managers these rows are disabled, so their click listeners from onCreate do not
        // fire; the mute switch and muted list are hidden with GONE.
        for (int row : new int[]{R.id.iv_avatar, R.id.tv_group_name, R.id.tv_intro, R.id.tv_notice}) {
            findViewById(row).setEnabled(manager);
        }
        findViewById(R.id.sw_forbidden).setVisibility(manager ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_forbidden_list).setVisibility(manager ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showGroupInfo(GroupInfoResp data) {
        groupName = data.name;
        groupAvatar = data.avatar;
        ((TextView) findViewById(R.id.tv_group_name)).setText(StringUtils.toStringOrEmpty(data.name));
        ((TioImageView) findViewById(R.id.iv_avatar)).loadAvatar(data.avatar);
        ((TextView) findViewById(R.id.tv_intro)).setText(StringUtils.toStringOrEmpty(data.intro));
        ((TextView) findViewById(R.id.tv_notice)).setText(StringUtils.toStringOrEmpty(data.notice));
    }

    @Override
    public void addMember(GroupUserListResp.GroupMember loadMember) {
        // Appends without notifying the adapter; refreshMembers calls notifyDataSetChanged.
        memberAdapter.getData().add(new GroupMemberItem(loadMember));
        // The signed-in user's own entry also fills the "my group nick" row.
        if (loadMember.uid == UserSession.getUid()) {
            ((TextView) findViewById(R.id.tv_my_nick)).setText(StringUtils.toStringOrEmpty(loadMember.nick));
        }
    }

    /**
     * The invite action for everyone, the remove action for the owner and managers.
     */
    @Override
    public void refreshMembers() {
        // The action cells follow the member cells added so far, invite first; role must already
        // be set for the remove cell to appear.
        memberAdapter.getData().add(new GroupMemberItem(new InviteMemberAction(getString(R.string.group_invite))));
        if (role == GroupRoleEnum.OWNER || role == GroupRoleEnum.MGR) {
            memberAdapter.getData().add(new GroupMemberItem(new RemoveMemberAction(getString(R.string.group_remove))));
        }
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public MemberListAdapter getMemberAdapter() {
        return memberAdapter;
    }

    @Override
    public String getGroupId() {
        // Null if the activity was started without the extra.
        return getIntent().getStringExtra(KEY_GROUP_ID);
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.tv_loading).setVisibility(View.GONE);
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }
}

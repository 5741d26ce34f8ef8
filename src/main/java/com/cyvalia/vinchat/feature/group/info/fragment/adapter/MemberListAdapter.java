package com.cyvalia.vinchat.feature.group.info.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.response.GroupUserListResp;
import com.nortanex.androidutils.widget.imageview.TioImageView;

import app.core.BaseActivity;
import app.utils.StringUtils;
import chat.group.member.item.GroupMemberItem;

/**
 * The member grid of the group info page: members (avatar, nick) and the invite / remove
 * actions (icon, label); tapping an action opens its screen for the group, tapping a member calls
 * onMemberClick.
 */
public class MemberListAdapter extends BaseQuickAdapter<GroupMemberItem, BaseViewHolder> {
    private final BaseActivity activity;
    private final String groupId;

    public MemberListAdapter(BaseActivity activity, String groupId) {
        super(R.layout.tio_group_member_item);
        this.activity = activity;
        this.groupId = groupId;
        setOnItemClickListener((adapter, view, position) -> {
            GroupMemberItem item = getData().get(position);
            if (item.action != null) item.action.execute(this.activity, this.groupId);
            else onMemberClick(item.member, view);
        });
    }

    /**
     * A member's cell was tapped.
     */
    public void onMemberClick(GroupUserListResp.GroupMember member, View view) {
    }

    @Override
    public void convert(BaseViewHolder holder, GroupMemberItem item) {
        TioImageView avatar = holder.getView(R.id.hiv_avatar);
        TextView name = holder.getView(R.id.tv_name);
        if (item.getItemType() == 1) {
            avatar.loadUrl(item.member.avatar);
            name.setText(StringUtils.toStringOrEmpty(item.member.nick));
        } else {
            avatar.setImageResource(item.action.iconRes);
            name.setText(item.action.label);
        }
    }
}

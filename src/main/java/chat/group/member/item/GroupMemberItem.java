/*
 * List entry holding either a group member or a member action, with the item type telling a
 * multi-type adapter which one to render.
 */
package chat.group.member.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import chat.group.member.action.MemberAction;

/**
 * 群成员
 */
public class GroupMemberItem implements MultiItemEntity {
    public int itemType;

    // 显示群成员
    public GroupMemberItem(GroupUserListResp.GroupMember member) {
        // Type 1 marks a member entry; action stays null.
        this.itemType = 1;
        this.member = member;
    }

    // 显示加减号
    public GroupMemberItem(MemberAction action) {
        // Type 2 marks an add or remove entry; member stays null.
        this.itemType = 2;
        this.action = action;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public GroupUserListResp.GroupMember member;
    public MemberAction action;
}

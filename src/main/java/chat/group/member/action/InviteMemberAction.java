/*
 * Member action that opens the invite screen for a group, shown with the add icon and a label
 * chosen by the caller.
 */
package chat.group.member.action;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.group.invitemember.InviteMemberActivity;

import app.core.BaseActivity;

/**
 * 邀请成员操作
 */
public class InviteMemberAction extends MemberAction {

    public InviteMemberAction(String label) {
        super(label, R.drawable.sel_add_group);
    }

    @Override
    public void execute(BaseActivity activity, String groupId) {
        InviteMemberActivity.start(activity, groupId);
    }
}

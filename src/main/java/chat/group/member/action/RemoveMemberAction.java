/*
 * Member action that opens the remove-member screen for the given group, paired with the delete
 * icon and a caller-supplied label.
 */
package chat.group.member.action;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.group.removemember.RemoveMemberActivity;

import app.core.BaseActivity;

public class RemoveMemberAction extends MemberAction {

    public RemoveMemberAction(String label) {
        super(label, R.drawable.sel_delete_group);
    }

    @Override
    public void execute(BaseActivity activity, String groupId) {
        RemoveMemberActivity.start(activity, groupId);
    }
}

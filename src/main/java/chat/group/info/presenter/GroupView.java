/*
 * Screen contract for the group info page: it receives the user's role, the group info and members
 * through addMember and refreshMembers, and exposes the member adapter, host activities, group id
 * and name for the presenter to read.
 */
package chat.group.info.presenter;

import android.app.Activity;

import com.cyvalia.vinchat.feature.group.info.fragment.adapter.MemberListAdapter;
import com.nortanex.httpclient.model.response.GroupInfoResp;
import com.nortanex.httpclient.model.response.GroupUserListResp;
import com.nortanex.httpclient.model.vo.GroupRoleEnum;

import app.core.BaseActivity;
import app.lib.base.mvp.BaseView;

public interface GroupView extends BaseView {
    void setRole(GroupRoleEnum groupRole);

    void showGroupInfo(GroupInfoResp data);

    void addMember(GroupUserListResp.GroupMember loadMember);

    void refreshMembers();

    MemberListAdapter getMemberAdapter();

    Activity getActivity();

    String getGroupId();

    String getGroupName();

    void hideLoading();

    BaseActivity getBaseActivity();
}

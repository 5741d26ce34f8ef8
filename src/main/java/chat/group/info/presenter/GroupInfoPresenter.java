/*
 * Drives the group info screen. load() chains two model calls, info then members, and fills the
 * view. leave() and dissolve() close the screen on success and toast the message on failure. All
 * view access goes through getView() inside the callbacks.
 */
package chat.group.info.presenter;

import com.nortanex.httpclient.model.response.DelGroupResp;
import com.nortanex.httpclient.model.response.GroupInfoResp;
import com.nortanex.httpclient.model.response.GroupUserListResp;

import app.common.ui.util.ToastUtil;
import app.lib.account.session.UserSession;

/**
 * 群资料页：群信息、成员（加上邀请 / 移除），退出群、解散群
 */
public class GroupInfoPresenter extends GroupBasePresenter {

    public GroupInfoPresenter(GroupView view) {
        super(new GroupInfoModelImpl(), view);
    }

    /**
     * The members come after the info, because the role decides the member actions. Loading again
     * replaces the members shown.
     */
    public void load() {
        // The current user's id as text, sent with both requests of the chain.
        String myId = String.valueOf(UserSession.getUid());
        getModel().getGroupInfo(getView().getGroupId(), myId, new GroupInfoModel.Callback<GroupInfoResp>() {
            @Override
            public void onSuccess(GroupInfoResp data) {
                getView().setRole(data.getGroupRole());
                getView().showGroupInfo(data);
                getModel().getGroupUsers(getView().getGroupId(), myId, new GroupInfoModel.Callback<GroupUserListResp>() {
                    @Override
                    public void onSuccess(GroupUserListResp resp) {
                        getView().getMemberAdapter().getData().clear();
                        // A null member list leaves the list empty rather than failing.
                        if (resp.list != null) {
                            for (GroupUserListResp.GroupMember member : resp.list) {
                                getView().addMember(member);
                            }
                        }
                        getView().refreshMembers();
                        // Loading is hidden only here, after the members are in; nothing else in
                        // this class hides it.
                        getView().hideLoading();
                    }
                });
            }
        });
    }

    public void leave() {
        getModel().leaveGroup(getView().getGroupId(), new GroupInfoModel.Callback<String>() {
            @Override
            public void onSuccess(String data) {
                // On success the host activity is closed; the returned string is not used.
                getView().getActivity().finish();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    public void dissolve() {
        getModel().deleteGroup(getView().getGroupId(), new GroupInfoModel.Callback<DelGroupResp>() {
            @Override
            public void onSuccess(DelGroupResp data) {
                getView().getActivity().finish();
            }

            @Override
            public void onError(String msg) {
                // msg is either the server message or the exception message, as passed on by the
                // model.
                ToastUtil.show(msg);
            }
        });
    }
}

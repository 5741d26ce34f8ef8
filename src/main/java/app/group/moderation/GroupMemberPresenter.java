/*
 * Runs moderation of one group member. It fetches the caller's permission flags for a target,
 * turns them into a popup menu, and maps taps to mute, unmute, forever-ban, role change and kick
 * requests. Mute changes go through the ForbiddenService model's forbidGroup with string codes,
 * while role changes and kicks build their requests here. There are two menu paths:
 * loadMemberMenu/showMemberMenu uses MemberPopup with a kick option and a DismissListener, and
 * loadUserMenu/showUserMenu uses ActionPopup and reports finished role changes to a
 * CompletionListener. Outcomes reach the user as toasts.
 */
package app.group.moderation;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.GroupManagerReq;
import com.nortanex.httpclient.model.request.KickGroupReq;
import com.nortanex.httpclient.model.response.ForbiddenFlagResp;
import com.nortanex.httpclient.model.response.ForbiddenResp;
import com.nortanex.httpclient.model.vo.GroupRoleEnum;

import app.newsfeed.api.callback.HttpCallback;
import app.common.ui.util.ToastUtil;
import app.kit.utils.widget.dialog.text.ConfirmDialog;
import com.blankj.utilcode.util.StringUtils;

/**
 * 群成员列表管理
 */
public class GroupMemberPresenter extends ForbiddenServicePresenter {

    public GroupMemberPresenter() {
        // Each presenter creates its own ForbiddenServiceImpl and passes false for caching.
        super(new ForbiddenServiceImpl(), false);
    }

    /**
     * 禁言操作。
     */
    public void forbidGroupMember(String forbiddenAll, String duration, String groupId,
                                  String target, String oper, HttpCallback<ForbiddenResp> callback) {
        // All mute variants below funnel through here, differing only in the codes they pass.
        getModel().forbidGroup(forbiddenAll, duration, groupId, target, oper, callback);
    }

    /**
     * 禁言操作，结果以 Toast 提示。
     */
    public void forbidGroupMemberWithToast(String forbiddenAll, String duration,
                                           String groupId, String target, String oper,
                                           final String successMsg) {
        // Errors toast the server message, and success toasts the caller's text.
        forbidGroupMember(forbiddenAll, duration, groupId, target, oper, new HttpCallback<ForbiddenResp>() {
            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(ForbiddenResp o) {
                ToastUtil.show(successMsg);
            }
        });
    }

    /**
     * 解除禁言，结果交给回调
     */
    public void forbidMemberOnce(String forbiddenAll, String groupId, String target, HttpCallback<ForbiddenResp> callback) {
        // Same codes as unmuteMember (null duration, oper "2"), but the caller handles the result
        // instead of a toast.
        forbidGroupMember(forbiddenAll, null, groupId, target, "2", callback);
    }

    /**
     * 取消禁言
     */
    public void unmuteMember(String forbiddenAll, String groupId, String target, String successMsg) {
        forbidGroupMemberWithToast(forbiddenAll, null, groupId, target, "2", successMsg);
    }

    /**
     * 禁言多久
     */
    public void muteMember(String forbiddenTime, String groupId, String target, String msg) {
        // Mode "1" and oper "1" with a duration string in seconds, e.g. "600" for the 10-minute
        // choice.
        forbidGroupMemberWithToast("1", forbiddenTime, groupId, target, "1", msg);
    }

    /**
     * 永久禁言
     */
    public void banMemberForever(String groupId, String target, String msg) {
        // Mode "3" with no duration, so the forever choice never sends Long.MAX_VALUE as a number.
        forbidGroupMemberWithToast("3", null, groupId, target, "1", msg);
    }

    /**
     * 弹出禁言操作列表
     */
    public void showMuteMenu(final View anchor, final Boolean hasMute, final Boolean hasAdmin,
                             final boolean hasKick, MemberPopup.Listener l) {
        // The popup takes its context from the anchor, and the listener is attached before showing
        // so no tap is missed.
        MemberPopup popup = new MemberPopup(anchor.getContext(), hasMute, hasAdmin, hasKick);
        popup.setListener(l);
        popup.showAt(anchor);
    }

    /**
     * 弹出用户操作菜单
     */
    public void showPopupMenu(View anchor, Boolean hasMute, Boolean hasAdmin, ActionPopup.Listener l) {
        ActionPopup popup = new ActionPopup(anchor.getContext(), hasMute, hasAdmin);
        popup.setListener(l);
        popup.showAt(anchor);
    }

    /**
     * 载入禁言菜单
     */
    public void loadMemberMenu(String groupId, String target, View anchor, DismissListener l) {
        // The menu only appears after the flags arrive; a failed fetch toasts and shows nothing.
        getModel().fetchForbiddenFlag(groupId, target, new HttpCallback<ForbiddenFlagResp>() {
            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(ForbiddenFlagResp response) {
                showMemberMenu(response, anchor, l, groupId, target);
            }
        });
    }

    /**
     * Turns the flag response into the MemberPopup's tri-state arguments; l must be non-null
     * because the no-permission and cancel paths call it.
     */
    public final void showMemberMenu(ForbiddenFlagResp response, final View anchor, final DismissListener l,
                                     final String groupId, final String target) {
        final boolean canMute = response.canForbidden();
        final boolean isMute = response.isForbidden();
        final String forbiddenAll = response.getMode();
        // A flag of 1 means role changes are allowed; any other value hides the admin item.
        final boolean canSetAdmin = response.getManagerFlag() == 1;
        final boolean isAdmin = response.getGroupRole() == GroupRoleEnum.MGR;
        final boolean canKick = response.getKickFlag() == 1;
        // Checked first: a memberFlag of 2 toasts and returns without calling l.onCancel.
        final boolean isNonGroupMember = response.getMemberFlag() == 2;
        if (isNonGroupMember) {
            ToastUtil.show(StringUtils.getString(R.string.non_group_member));
            return;
        }
        // With neither mute nor admin rights there is nothing to show, so the caller is told
        // through onCancel.
        if (!canMute && !canSetAdmin) {
            // 至少要返回可以操作对方禁言或是否设置为管理员
            l.onCancel();
            return;
        }
        // Admins never get a mute argument, e.g. canMute true but isAdmin true passes null, and
        // kick is offered only when canKick is set and the target is not an admin.
        showMuteMenu(anchor, canMute && !isAdmin ? isMute : null, canSetAdmin ? isAdmin
                : null, canKick && !isAdmin, new MemberPopup.SimpleListener() {
            @Override
            public void onKick(MemberPopup popup) {
                // Opens the confirm dialog first; the kick request is sent only when the user
                // confirms there.
                GroupMemberPresenter.this.openKickConfirm(anchor, groupId, target);
                popup.dismiss();
            }

            @Override
            public void onMuteChanged(MemberPopup popup, boolean muted) {
                // muted is the state before the tap: true unmutes at once, false asks for a
                // duration first.
                if (muted) {
                    GroupMemberPresenter.this.unmuteMember(forbiddenAll, groupId, target,
                            StringUtils.getString(R.string.un_mute));
                } else {
                    // The popup is dismissed right away, while the duration dialog stays open
                    // until a choice reaches muteForDuration.
                    showDurationDialog(anchor.getContext(), (duration, dialog) -> muteForDuration(groupId, target, duration, dialog));
                }
                popup.dismiss();
            }

            @Override
            public void onAdminChanged(MemberPopup popup, boolean admin) {
                if (admin) {
                    // Role code "2" is sent when the target is an admin now and "3" when not; no
                    // completion listener is used on this path.
                    GroupMemberPresenter.this.changeRole(groupId, target,
                            "2", StringUtils.getString(R.string.cancel_admin_success));
                } else {
                    GroupMemberPresenter.this.changeRole(groupId, target,
                            "3", StringUtils.getString(R.string.set_admin_success));
                }
                popup.dismiss();
            }

            private void muteForDuration(String groupId, String target, long duration, DurationDialog dialog) {
                // An unknown index only toasts; the duration dialog is still dismissed below.
                if (duration == DurationDialog.UNKNOWN_DURATION) {
                    ToastUtil.show(StringUtils.getString(R.string.unknown_duration));
                } else if (duration == DurationDialog.FOREVER) {
                    GroupMemberPresenter.this.banMemberForever(groupId,
                            target, StringUtils.getString(R.string.banned_success));
                } else {
                    GroupMemberPresenter.this.muteMember(duration + "",
                            groupId, target, StringUtils.getString(R.string.banned_success));
                }
                // Runs for every branch, so the dialog closes even when no request was sent.
                dialog.dismiss();
            }

            @Override
            public void onCancel(MemberPopup popup) {
                // The cancel is passed on to the caller's DismissListener before the popup closes.
                l.onCancel();
                popup.dismiss();
            }
        });
    }

    /**
     * Builds a two-button confirm dialog; cancel only closes it, and confirm hands the open dialog
     * to kickMemberRemote so it closes on success.
     */
    public final void openKickConfirm(View anchor, final String groupId, final String target) {
        final ConfirmDialog.Builder builder = new ConfirmDialog.
                Builder(StringUtils.getString(R.string.confirm_delete_member));
        builder.setPositiveText(StringUtils.getString(R.string.sure));
        builder.setNegativeText(StringUtils.getString(R.string.cancel));
        builder.setListener(new ConfirmDialog.Listener() {
            @Override
            public void onCancel(View view, ConfirmDialog di) {
                di.close();
            }

            @Override
            public void onConfirm(View v, ConfirmDialog di) {
                kickMemberRemote(di, groupId, target);
            }
        });
        builder.build().show(anchor.getContext());
    }

    /**
     * A new DurationDialog is built on each call, and the listener is set before it is shown.
     */
    public void showDurationDialog(Context context, DurationDialog.DurationListener listener) {
        DurationDialog dialog = new DurationDialog(context);
        dialog.setListener(listener);
        dialog.show();
    }

    /**
     * 切换全局禁言状态
     */
    public void toggleForbidden(String groupId, final CompoundButton button, final boolean checked) {
        // Mode "4" with a null target acts on the whole group; oper is "1" when checked and "2"
        // when unchecked.
        forbidGroupMember("4", null,
                groupId, null, checked ? "1" : "2",
                new HttpCallback<ForbiddenResp>() {
                    @Override
                    public void onError(String msg) {
                        // On failure the switch is flipped back, so it matches the state before
                        // the user toggled it.
                        button.setChecked(!checked);
                    }

                    @Override
                    public void onSuccess(ForbiddenResp data) {
                    }
                });
    }

    /**
     * 展示点击用户之后的操作菜单
     */
    public void loadUserMenu(final View anchor, String groupId, String target, CompletionListener l) {
        // Same flag fetch as loadMemberMenu, but success leads to the ActionPopup menu.
        getModel().fetchForbiddenFlag(groupId, target, new HttpCallback<ForbiddenFlagResp>() {
            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(ForbiddenFlagResp response) {
                showUserMenu(anchor, response, groupId, target, l);
            }
        });
    }

    /**
     * Unlike showMemberMenu, it doesn't check membership or kick rights, and l is only called
     * after a successful role change.
     */
    public final void showUserMenu(final View anchor, ForbiddenFlagResp response, final String groupId, final String target, final CompletionListener l) {
        final boolean canMute = response.canForbidden();
        final boolean isMute = response.isForbidden();
        final String forbiddenAll = response.getMode();
        final boolean canSetAdmin = response.getManagerFlag() == 1;
        final boolean isAdmin = response.getGroupRole() == GroupRoleEnum.MGR;
        // Returns silently without telling l when the caller has neither right.
        if (!canMute && !canSetAdmin) {
            return;
        }
        // Same tri-state rules as showMemberMenu, e.g. canMute true, isAdmin false, isMute true
        // makes ActionPopup show un_mute.
        showPopupMenu(anchor, canMute && !isAdmin ? isMute : null, canSetAdmin ? isAdmin
                : null, new ActionPopup.SimpleListener() {
            @Override
            public void onMuteChanged(ActionPopup popup, boolean muted) {
                // muted is the target's state before the tap, as passed by ActionPopup.
                if (muted) {
                    // response.getMode() is passed as the first code, just as forbiddenAll is in
                    // showMemberMenu.
                    GroupMemberPresenter.this.unmuteMember(forbiddenAll, groupId, target,
                            StringUtils.getString(R.string.un_mute_success));
                } else {
                    showDurationDialog(anchor.getContext(), (duration, dialog) -> muteForDuration(groupId, target, duration, dialog));
                }
                popup.dismiss();
            }

            @Override
            public void onAdminChanged(ActionPopup popup, boolean admin) {
                if (admin) {
                    // Uses changeRoleRemote directly so l.onComplete runs after a successful role
                    // change.
                    changeRoleRemote(groupId, target, "2",
                            StringUtils.getString(R.string.cancel_admin_success), l);
                } else {
                    changeRoleRemote(groupId, target, "3",
                            StringUtils.getString(R.string.set_admin_success), l);
                }
                popup.dismiss();
            }

            // Same branching as the member menu's muteForDuration: -1 toasts, FOREVER bans
            // forever, anything else mutes for that many seconds.
            private void muteForDuration(String groupId, String target, long duration, DurationDialog dialog) {
                if (duration == DurationDialog.UNKNOWN_DURATION) {
                    ToastUtil.show(StringUtils.getString(R.string.unknown_duration));
                } else if (duration == DurationDialog.FOREVER) {
                    GroupMemberPresenter.this.banMemberForever(groupId, target,
                            StringUtils.getString(R.string.banned_success));
                } else {
                    GroupMemberPresenter.this.muteMember(duration + "",
                            groupId, target, StringUtils.getString(R.string.banned_success));
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 切换群身份
     */
    public final void changeRoleRemote(String groupId, String target, String role, final String successMsg, final CompletionListener l) {
        BaseReq<Object> req = new GroupManagerReq(groupId, target, role);
        // This request is tagged with the view, while kickMemberRemote tags with the presenter.
        req.setCancelTag(getView());
        req.rxEnqueue(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtil.show(successMsg);
                // l is optional here; changeRole passes null.
                if (l != null) {
                    l.onComplete();
                }
            }
        });
    }

    /**
     * 移除群成员
     */
    public final void kickMemberRemote(final ConfirmDialog dialog, String groupId, String target) {
        BaseReq<String> req = new KickGroupReq(groupId, target);
        // Tagged with the presenter itself as its cancel tag.
        req.setCancelTag(this);
        req.rxEnqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtil.show(StringUtils.getString(R.string.remove_member_success));
                // The confirm dialog closes only on success; on error it stays open after the
                // toast.
                dialog.close();

            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 切换群身份
     */
    public final void changeRole(String groupId, String target, String role, String successMsg) {
        // Same role request without a completion listener, so success only shows a toast.
        changeRoleRemote(groupId, target, role, successMsg, null);
    }
}

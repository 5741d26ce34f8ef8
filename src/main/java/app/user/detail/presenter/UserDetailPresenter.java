/*
 * Drives a user detail screen that loads a user's info, and a newsfeed profile when the user is in
 * AgencyCache. It also lets the user add the person as a friend, accept or refuse a friend apply,
 * or delete the friend. Each action disables the tapped view until the helper's onFinish turns it
 * back on, and shows errors as toasts. On success the action either refreshes the
 * UserDetailActivity or closes the screen. The three helpers get their Context through lambdas
 * that read the view's activity only when called, and detachView releases all of them.
 */
package app.user.detail.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;
import com.nortanex.httpclient.model.response.AddFriendResp;
import com.nortanex.httpclient.model.response.AgencyListResp;
import com.nortanex.httpclient.model.response.DealApplyResp;
import com.nortanex.httpclient.model.response.FriendApplyResp;
import com.nortanex.httpclient.model.response.Newsfeed.ProfileResponse;
import com.nortanex.httpclient.model.response.UserInfoResp;

import app.lib.base.mvp.BaseModel;
import app.common.ui.util.ToastUtil;
import app.newsfeed.api.NewsfeedApi;
import app.newsfeed.api.callback.ApiCallback;
import app.relation.add.AddFriendCallback;
import app.relation.add.AddFriendHelper;
import app.relation.apply.ApplyHandler;
import app.relation.apply.DealApplyCallback;
import app.relation.delete.DeleteFriendCallback;
import app.relation.delete.DeleteFriendHelper;
import app.utils.AgencyCache;

public class UserDetailPresenter extends UserDetailPresenterBase {
    // 删除好友合作器.
    private final DeleteFriendHelper friendDeleter = new DeleteFriendHelper(() -> getDeleteContext());
    // 添加好友辅助器.
    private final AddFriendHelper friendAdder = new AddFriendHelper();
    // 处理申请合作器.
    private final ApplyHandler applyHandler = new ApplyHandler(() -> getApplyContext());

    // 好友备注.
    private String remarkName;

    /**
     * The data source is created here, so callers supply only the view.
     */
    public UserDetailPresenter(UserDetailView view) {
        super(new UserInfoDataSourceImpl(), view);
    }

    private Context getDeleteContext() {
        return getView().getActivity();
    }

    private Context getApplyContext() {
        return getView().getActivity();
    }

    @Override
    public void detachView() {
        // Each helper is released once the base presenter has detached the view.
        super.detachView();
        friendDeleter.release();
        friendAdder.release();
        applyHandler.release();
    }

    // 添加好友
    public void onAddFriendClick(final View view) {
        // The uid must be a decimal int string, since Integer.parseInt below throws
        // NumberFormatException for anything else.
        String uid = getView().getUid();
        if (uid == null) {
            return;
        }
        // Stays disabled until onFinish re-enables it, so repeat taps are blocked while the
        // request runs.
        view.setEnabled(false);
        // Two success paths exist: onAddSuccess and onApplySent each toast a different string,
        // then both refresh the screen.
        friendAdder.addFriend(Integer.parseInt(uid), new AddFriendCallback.Simple() {
            @Override
            public void onAddSuccess(AddFriendResp resp) {
                ToastUtil.show(getView().getActivity().getString(R.string.add_friend_success));
                refreshDetail();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtil.show(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.setEnabled(true);
            }

            @Override
            public void onApplySent(FriendApplyResp resp) {
                super.onApplySent(resp);
                ToastUtil.show(getView().getActivity().getString(R.string.add_friend_apply_success));
                refreshDetail();
            }

            // Refresh works only when the host is UserDetailActivity; any other activity makes
            // this callback throw ClassCastException.
            private void refreshDetail() {
                Activity activity = getView().getActivity();
                if (activity instanceof UserDetailActivity) {
                    ((UserDetailActivity) activity).refresh();
                } else {
                    throw new ClassCastException("activity not UserInfoActivity");
                }
            }
        }, getView().getActivity());
    }

    // 同意好友申请 / 拒绝好友申请.
    public void onApplyClick(String apply_id, String accept, final View view) {
        // Same disable-until-onFinish pattern as adding a friend.
        view.setEnabled(false);
        // apply_id and accept go to ApplyHandler as given.
        applyHandler.dealApply(apply_id, accept, new DealApplyCallback.Simple() {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtil.show(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.setEnabled(true);
            }

            @Override
            public void onSuccess(DealApplyResp data) {
                // Success refreshes the screen without a toast, unlike adding a friend.
                refreshDetail();
            }

            private void refreshDetail() {
                Activity activity = getView().getActivity();
                if (activity instanceof UserDetailActivity) {
                    ((UserDetailActivity) activity).refresh();
                } else {
                    throw new ClassCastException("activity not UserInfoActivity");
                }
            }
        });
    }

    // 删除好友.
    public void onDeleteClick(final View view) {
        String uid = getView().getUid();
        // As in onAddFriendClick, a null uid returns before the button is disabled.
        if (uid == null) {
            return;
        }
        view.setEnabled(false);
        // On success the activity is closed rather than refreshed.
        friendDeleter.deleteFriend(Integer.parseInt(uid), new DeleteFriendCallback.Simple() {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtil.show(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.setEnabled(true);
            }

            @Override
            public void onSuccess(String uid) {
                getView().getActivity().finish();
            }
        });
    }

    public void resetView() {
        // Empties every user field on the view before new data arrives.
        getView().clearUserInfo();
    }

    //newsfeed
    public void loadProfile() {
        // Needs an AgencyCache entry for this uid, because getProfile uses its sid and nickname;
        // without one (not an agency) there is no profile to load.
        AgencyListResp.List item = AgencyCache.find(Integer.parseInt(getView().getUid()));
        if (item == null) return;
        // The profile is looked up by the agency's sid and nickname, not by uid. Only a non-null
        // data payload is shown, and onFinish does nothing.
        NewsfeedApi.getProfile(item.sid, item.nickname, new ApiCallback<ProfileResponse>() {
            @Override
            public void onSuccess(ProfileResponse profileResponse) {
                if (profileResponse.data != null) {
                    getView().showProfile(profileResponse.data);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void loadUserInfo() {
        // The uid is passed as an unparsed string. The data source calls onSuccess only with
        // non-null data, so data.remarkname is safe to read.
        getModel().fetchUserInfo(getView().getUid(), new BaseModel.DataCallback<UserInfoResp>() {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(UserInfoResp data) {
                // Keeps the remark from the latest successful load.
                remarkName = data.remarkname;
                getView().showUserInfo(data);
            }
        });
    }
}

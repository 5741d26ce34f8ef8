/*
 * Drives the friend profile screen by loading the user's info and keeping the remark name from the
 * last load so it can be edited. It also deletes the friend. Deletion disables the tapped view
 * until onFinish, shows errors as toasts and closes the activity on success. The
 * DeleteFriendHelper reads its context from the view only when it needs one, and detachView
 * releases it.
 */
package app.user.info.presenter;

import android.content.Context;
import android.view.View;

import com.cyvalia.vinchat.feature.curr.modify.ModifyActivity;
import com.nortanex.httpclient.model.response.UserInfoResp;

import app.lib.base.mvp.BaseModel;
import app.common.ui.util.ToastUtil;
import app.modify.ui.ModifyType;
import app.relation.delete.DeleteFriendCallback;
import app.relation.delete.DeleteFriendHelper;

public class ProfilePresenter extends ProfilePresenterBase {

    // 删除好友合作器.
    private final DeleteFriendHelper friendDeleter = new DeleteFriendHelper(() -> getActivityContext());
    // 好友备注.
    private String remarkName;

    public ProfilePresenter(ProfileView view) {
        super(new ProfileDataSourceImpl(), view);
    }

    /**
     * Called lazily by DeleteFriendHelper, so the view's activity is read at request time.
     */
    private Context getActivityContext() {
        return getView().getActivity();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Releases the helper once the view is detached.
        friendDeleter.release();

    }

    public void onDeleteClick(final View view) {
        // No null check here: getUid() must return a decimal int string, or Integer.parseInt
        // throws before any request is sent.
        view.setEnabled(false);
        friendDeleter.deleteFriend(Integer.parseInt(getView().getUid()), new DeleteFriendCallback.Simple() {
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
                // A deleted friend's profile is closed rather than refreshed.
                getView().getActivity().finish();
            }
        });
    }

    // 修改备注.
    public void modifyRemarkName(Context context, String uid) {
        // remarkName is null until loadUserInfo succeeds, so the edit screen then starts without a
        // current remark.
        ModifyActivity.start(context, ModifyType.USER_REMARK_NAME, uid, remarkName);
    }

    public void initView() {
        getView().clearUserInfo();
    }

    public void loadUserInfo() {
        getModel().fetchUserInfo(getView().getUid(), new BaseModel.DataCallback<UserInfoResp>() {
            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(UserInfoResp data) {
                // Stored for modifyRemarkName to pass to ModifyActivity.
                remarkName = data.remarkname;
                getView().showUserInfo(data);
            }
        });
    }
}

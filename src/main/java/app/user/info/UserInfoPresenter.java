/*
 * Backs the user info screen. It lazily builds an avatar upload dialog and a gender picker. After
 * either one succeeds it calls reloadUserInfo, which fetches the current user again and passes the
 * result to the view. Both dialogs are created once and kept in fields, so later calls reuse the
 * same instance and its callback.
 */
package app.user.info;

import android.content.Context;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.dialog.AvatarDialog;
import app.dialog.GenderDialog;
import com.lzy.okgo.request.base.Request;
import app.newsfeed.api.callback.HttpCallback;
import app.common.ui.util.ToastUtil;
import app.client.base.widget.dialog.LoadingDialog;

public class UserInfoPresenter extends UserBasePresenter {

    public GenderDialog picker;
    public AvatarDialog uploader;

    public static GenderDialog getPicker(UserInfoPresenter presenter) {
        return presenter.picker;
    }

    public UserInfoPresenter(UserInfoView userInfoView) {
        super(new UserInfoModel(), userInfoView);
    }

    public AvatarDialog getUploader() {
        if (uploader == null) {
            // Built with the view's activity on the first call; onStart shows a loading dialog
            // with the uploading text and onFinish dismisses it.
            uploader = new AvatarDialog(getView().getActivity(), new HttpCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    reloadUserInfo();
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.show(msg);
                }

                @Override
                public void onStart(Request<BaseResp<Void>, ? extends Request> request) {
                    super.onStart(request);
                    LoadingDialog.show(getView().getActivity(), getView().getActivity().getString(R.string.uploading));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    LoadingDialog.dismiss();
                }
            });
            uploader.setActivity(getView().getActivity());
        }
        return uploader;
    }

    public void showPicker(Context context, int gender) {
        // The context from the first call is kept; later calls with another context reuse that
        // first dialog.
        if (picker == null) {
            picker = new GenderDialog(context, new HttpCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    // The picker closes itself only on success; on error it stays open and a toast
                    // shows the message.
                    getPicker(UserInfoPresenter.this).dismiss();
                    reloadUserInfo();
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.show(msg);
                }
            });
        }
        // Gender is set on every call, so a reused dialog shows the value passed now rather than
        // the last choice.
        picker.setSelectedGender(gender);
        picker.show();
    }

    public void reloadUserInfo() {
        getModel().loadUserInfo(new HttpCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp userCurrResp) {
                getView().showUserInfo(userCurrResp);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

}

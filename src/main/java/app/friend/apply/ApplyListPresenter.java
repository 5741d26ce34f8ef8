/*
 * Drives the friend-application list. ApplyHandler processes accept actions. An ignore goes
 * through a confirm dialog and then an IgnoreApplyReq that removes the row on success.
 * ApplyListRemoteDataSource reloads the whole list, and an IM notice with code 30 also starts a
 * reload. The eventBus flag passed to the base is true, to match the @Subscribe method. Results
 * reach the view by list position, so a position passed in is used as it was when its callback
 * arrives. detachView also releases the handler.
 */
package app.friend.apply;

import android.content.Context;
import android.view.View;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.IgnoreApplyReq;
import com.nortanex.httpclient.model.response.ApplyListResp;
import com.nortanex.httpclient.model.response.DealApplyResp;
import com.nortanex.imclient.model.body.wx.WxUserSysNtf;

import app.friend.model.NonFriendApply;
import app.relation.apply.ApplyHandler;
import app.relation.apply.DealApplyCallback;
import app.newsfeed.api.callback.HttpCallback;
import app.lib.base.mvp.BaseModel.DataCallback;
import app.common.ui.util.ToastUtil;
import app.kit.utils.widget.dialog.text.ConfirmDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友申请 P 层
 */
public class ApplyListPresenter extends ApplyListPresenterBase {
    /**
     * The handler gets a method reference instead of a fixed context, so each lookup goes through
     * getView() at the time it is used.
     */
    public final ApplyHandler dealer = new ApplyHandler(this::getActivityContext);

    public ApplyListPresenter(ApplyListView view) {
        super(new ApplyListRemoteDataSource(), view, true);
    }

    @Override
    public void detachView() {
        super.detachView();
        dealer.release();
    }

    /**
     * 处理按钮点击
     */
    public void onDealClick(String applyId, String action, int position, final View v) {
        // The button stays disabled until onFinish enables it again, which blocks repeated taps
        // while the request runs.
        v.setEnabled(false);
        dealer.dealApply(applyId, action, new DealApplyCallback.Simple() {
            @Override
            public void onSuccess(DealApplyResp resp) {
                getView().onApplyDealt(resp, position);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                v.setEnabled(true);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 列表项忽略按钮点击
     */
    public void onIgnoreClick(final ApplyListResp.Data itemData, final int position) {
        // All dialog texts come from the view's activity, so the view must be attached when this
        // is called.
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getView().getActivity().getString(R.string.ignore_friend_requests_confirm));
        builder.setPositiveText(getView().getActivity().getString(R.string.ignore));
        builder.setNegativeText(getView().getActivity().getString(R.string.cancel));
        builder.setListener(new ConfirmDialog.Listener() {
            @Override
            public void onConfirm(View view, ConfirmDialog dialog) {
                // The ignore request starts before the dialog closes, and the close does not wait
                // for the request to finish.
                ignoreApply(itemData, position);
                dialog.close();
            }

            @Override
            public void onCancel(View view, ConfirmDialog dialog) {
                dialog.close();
            }
        });
        builder.build().show(getView().getActivity());
    }

    public void reloadApplyList() {
        getView().showLoading();
        getView().hideLoading();
    }

    private Context getActivityContext() {
        return getView().getActivity();
    }

    /**
     * 打开用户信息页
     */
    public void openUserDetail(final ApplyListResp.Data data) {
        // The application id is data.id as a string, for example 42 becomes "42", and data.uid is
        // opened as the user id.
        NonFriendApply applyInfo = new NonFriendApply(
                data.greet,
                String.valueOf(data.id),
                data.nick
        );

        UserDetailActivity.start(
                getView().getActivity(),
                String.valueOf(data.uid),
                applyInfo
        );
    }

    public final void ignoreApply(final ApplyListResp.Data data, final int position) {
        int id = data.id;
        // The request is keyed by the application id. No onError is overridden here, so a failure
        // leaves the row in place.
        BaseReq<Object> req = new IgnoreApplyReq(String.valueOf(id));
        // The presenter is the cancel tag for this request.
        req.setCancelTag(this);
        req.rxEnqueue(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object resp) {
                // 从列表中移除
                getView().removeApplyAt(position);
            }
        });
    }

    // ====================================== 接收IM推送 ======================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxUserSysNtf(WxUserSysNtf body) {
        // code 30：刷新好友申请列表
        if (body.code == 30) {
            // Only code 30 starts a reload; every other code is ignored.
            refreshApplyList();
        }
    }

    /**
     * 刷新好友申请列表
     */
    public void refreshApplyList() {
        getModel().loadApplyList(new DataCallback<ApplyListResp>() {
            @Override
            public void onSuccess(ApplyListResp result) {
                getView().showApplyList(result);
            }

            @Override
            public void onError(String why) {
                super.onError(why);
                ToastUtil.show(why);
            }
        });
    }
}

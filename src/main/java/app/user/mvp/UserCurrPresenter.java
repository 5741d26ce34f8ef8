/*
 * Loads the current user for a UserCurrView. start prepares the view and then fetches. Each fetch
 * builds a new request from UserCurrModel. On success the response goes to showUserInfo; on error
 * the message is shown as a toast.
 */
package app.user.mvp;

import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.common.ui.util.ToastUtil;
import app.newsfeed.api.callback.HttpCallback;

public class UserCurrPresenter extends BaseUserCurrPresenter {

    public UserCurrPresenter(UserCurrView userCurrView) {
        super(new UserCurrModel(), userCurrView);
    }

    public void start() {
        // Runs before the fetch, because showUserInfo writes into views that initView prepares.
        getView().initView();
        fetchUserInfo();
    }

    /**
     * Also called by UserFragment.refresh; each call sends a new request.
     */
    public void fetchUserInfo() {
        UserCurrReq req = getModel().createRequest();
        req.enqueue(new HttpCallback<UserCurrResp>() {
            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(UserCurrResp data) {
                UserCurrPresenter.this.getView().showUserInfo(data);
            }
        });
    }
}

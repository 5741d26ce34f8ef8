/*
 * Callbacks the current-user presenter uses to prepare the screen and show fetched data.
 */
package app.user.mvp;

import com.nortanex.httpclient.model.response.UserCurrResp;

import app.lib.base.mvp.BaseView;

public interface UserCurrView extends BaseView {
    void initView();

    void showUserInfo(UserCurrResp userInfo);
}

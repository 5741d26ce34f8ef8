/*
 * Lets the presenter reach the host activity and push a freshly loaded user profile.
 */
package app.user.info;

import android.app.Activity;

import com.nortanex.httpclient.model.response.UserCurrResp;

import app.lib.base.mvp.BaseView;

public interface UserInfoView extends BaseView {

    Activity getActivity();

    void showUserInfo(UserCurrResp resp);
}

/*
 * Contract that UserDetailPresenter calls on its screen: it reads the uid and activity from the
 * view, and pushes cleared user info, loaded user info or profile data back into it.
 */
package app.user.detail.presenter;

import android.app.Activity;

import com.nortanex.httpclient.model.response.Newsfeed.ProfileResp;
import com.nortanex.httpclient.model.response.UserInfoResp;

import app.lib.base.mvp.BaseView;

public interface UserDetailView extends BaseView {
    /**
     * 获取用户的 uid.
     */
    String getUid();

    /**
     * 获取activity.
     */
    Activity getActivity();

    /**
     * 清空用户信息.
     */
    void clearUserInfo();

    /**
     * 展示用户信息.
     */
    void showUserInfo(UserInfoResp userInfoResp);

    /**
     * 展示Profile信息.
     */
    void showProfile(ProfileResp profileResp);
}

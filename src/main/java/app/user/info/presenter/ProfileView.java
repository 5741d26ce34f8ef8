/*
 * Contract that ProfilePresenter calls on the profile screen: the uid and activity are read from
 * it, and user info is cleared or shown through it.
 */
package app.user.info.presenter;

import android.app.Activity;

import com.nortanex.httpclient.model.response.UserInfoResp;

import app.lib.base.mvp.BaseView;

public interface ProfileView extends BaseView {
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
}

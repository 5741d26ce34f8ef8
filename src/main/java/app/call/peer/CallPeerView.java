package app.call.peer;

import com.nortanex.httpclient.model.response.UserInfoResp;

import app.lib.base.mvp.BaseView;
import d.n.d.e_2;

public interface CallPeerView extends BaseView {

    e_2 getActivity();

    void onUserInfo(UserInfoResp userInfo);

    void showCalling();

    /**
     * Receives milliseconds elapsed since the timer started, about once per second.
     */
    void showDuration(long duration);

    void onCallConnected();

    void closePage();
}

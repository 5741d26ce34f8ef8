/*
 * Callbacks the call page implements for CallPeerPresenter. It supplies the activity and receives
 * the peer profile, the calling and connected states, elapsed duration in milliseconds and a close
 * request.
 */
package app.call.peer;

import com.nortanex.httpclient.model.response.UserInfoResp;

import app.lib.base.mvp.BaseView;
import androidx.fragment.app.FragmentActivity;

public interface CallPeerView extends BaseView {

    FragmentActivity getActivity();

    void onUserInfo(UserInfoResp userInfo);

    void showCalling();

    void showDuration(long duration);

    void onCallConnected();

    void closePage();
}

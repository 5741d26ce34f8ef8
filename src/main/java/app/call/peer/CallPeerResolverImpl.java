/*
 * Reads call data from a CallActivity host and loads the peer's profile over HTTP. getPeerUid
 * prefers the request's uid, falls back to the notification's uid, and returns -1 when neither
 * exists. requestUserInfo drops -1 and otherwise enqueues a user-info request whose success is
 * handed to the view.
 */
package app.call.peer;

import com.cyvalia.webrtc.webrtc.CallActivity;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.UserInfoReq;
import com.nortanex.httpclient.model.response.UserInfoResp;

import app.lib.base.utils.LogUtils;
import app.newsfeed.api.callback.HttpCallback;
import app.rtc.call.ui.model.CallInfo;
import androidx.fragment.app.FragmentActivity;

public class CallPeerResolverImpl extends CallPeerResolver {

    @Override
    public CallInfo findCall(FragmentActivity activity) {
        // Any host other than CallActivity yields null, which also leads getPeerUid to -1.
        if (activity instanceof CallActivity) {
            return ((CallActivity) activity).getCallRequest();
        }
        return null;
    }

    @Override
    public int getPeerUid(FragmentActivity activity) {
        CallInfo callRequest = findCall(activity);
        if (callRequest != null) {
            return callRequest.getUid();
        }
        // An incoming call: the caller.
        if (activity instanceof CallActivity && ((CallActivity) activity).getCallNotify() != null) {
            return ((CallActivity) activity).getCallNotify().getUid();
        }
        // A -1 sentinel that requestUserInfo checks before making any request.
        return -1;
    }

    @Override
    public void requestUserInfo(int peerUid, final CallPeerView view) {
        if (peerUid == -1) {
            LogUtils.debug("get uid failed!");
            return;
        }

        // The uid is sent as its decimal string, for example 42 becomes "42".
        BaseReq<UserInfoResp> req = new UserInfoReq(String.valueOf(peerUid));
        // Tags the request with this resolver instance.
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<UserInfoResp>() {
            @Override
            public void onError(String msg) {
                // Failures are only logged; the view gets no callback, so it keeps whatever peer
                // info it already showed.
                LogUtils.debug("http UserInfoResp error: " + msg);
            }

            @Override
            public void onSuccess(UserInfoResp userInfoResp) {
                view.onUserInfo(userInfoResp);
            }
        });
    }
}

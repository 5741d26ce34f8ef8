/*
 * Supplies caller data for the outgoing Jitsi call screen. getCallInfo reads the call request off
 * a CallActivity. loadUserInfo sends a user-info HTTP request whose callback pushes the response
 * into the given UserInfoView, so the view is filled in asynchronously and only on success.
 */
package app.call.jitsi

import androidx.fragment.app.FragmentActivity
import app.rtc.call.ui.model.CallInfo
import app.lib.base.utils.LogUtils
import app.newsfeed.api.callback.HttpCallback
import com.cyvalia.webrtc.webrtc.CallActivity
import com.nortanex.httpclient.model.BaseReq
import com.nortanex.httpclient.model.request.UserInfoReq
import com.nortanex.httpclient.model.response.UserInfoResp

/**
 * 获取呼叫UserInfo
 */
class CallUserInfoProvider : UserInfoProviderBase() {
    override fun getCallInfo(activity: FragmentActivity): CallInfo? {
        return if (activity is CallActivity) activity.callRequest else null
    }

    override fun loadUserInfo(uid: Int, view: UserInfoView) {
        // -1 is what JitsiRequestPresenter.fetchUserInfo passes when there is no call info; no
        // request is made and the view keeps its current text.
        if (uid == -1) {
            LogUtils.debug("get uid failed!")
            return
        }
        val req: BaseReq<UserInfoResp> = UserInfoReq(uid.toString())
        req.setCancelTag(this)
        req.enqueue(UserInfoCallback(view))
    }

    class UserInfoCallback(private val view: UserInfoView) : HttpCallback<UserInfoResp>() {
        override fun onError(msg: String) {
            LogUtils.debug("http UserInfoResp error: $msg")
        }

        override fun onSuccess(userInfoResp: UserInfoResp) {
            view.showUserInfo(userInfoResp)
        }
    }
}

/*
 * Drives the caller side of a Jitsi call through CallManager. It starts the call from the
 * activity's CallInfo, listens for the callee's answer, hangs up on request and asks the provider
 * to load the callee's profile.
 */
package app.call.jitsi

import app.lib.call.CallManager
import app.lib.call.event.CallEventCallback
import com.nortanex.imclient.model.body.webrtc.WxCallOU_AnswerNtf

class JitsiRequestPresenter(v: JitsiRequestFragment) : UserInfoPresenterBase(v) {
    fun startCall() {
        val activity = view.getActivity()
        if (activity != null) {
            val callInfo = model.getCallInfo(activity)
            // With no activity or no call info, no call is started and the page stays open.
            if (callInfo != null) {
                // 发起通话
                CallManager.getInstance().startCall(callInfo.uid, callInfo.type.toByte())
            }
        }
    }

    fun hangUp() {
        // 挂断
        CallManager.getInstance().hangUp()

        CallManager.getInstance().release()

        // 关闭界面
        view.closePage()
    }

    fun listenForAnswer() {
        CallManager.getInstance().addCallListener(object : CallEventCallback() {
            override fun onCallAnswer(ntf: WxCallOU_AnswerNtf?) {
                if (ntf != null) {
                    // 是否应答「1是、2否」
                    // 如果应答了进入房间
                    if (ntf.result == 1) {
                        view.joinRoom(ntf.room!!)
                        CallManager.getInstance().removeCallListener(this)
                    } else if (ntf.result == 2) {
                        CallManager.getInstance().release()
                    }
                    view.closePage()
                }
            }
        })

        // 显示呼叫界面
        view.showCall()
    }

    fun fetchUserInfo() {
        // getActivity()!! throws if the fragment is detached; missing call info yields -1, which
        // loadUserInfo ignores.
        val uid = model.getCallInfo(view.getActivity()!!)?.uid ?: -1
        model.loadUserInfo(uid, view)
    }
}

/*
 * Handles the callee side of a call. start registers a listener that releases CallManager and
 * closes the page when the caller cancels or ends the call, then asks the view to show the reply
 * controls. respond sends the answer and then either joins the room or releases the call.
 */
package app.call.reply

import app.lib.call.CallManager
import app.lib.call.event.CallEventCallback
import app.tio.webrtc.listener.CallEventListener
import com.nortanex.imclient.model.body.webrtc.WxCall02_2CancelNtf
import com.nortanex.imclient.model.body.webrtc.WxCall14EndNtf

class ReplyPresenter(v: ReplyView) : ReplyPresenterBase(v) {
    /**
     * Kept so respond can unregister the same listener after accepting.
     */
    private var listener: CallEventListener? = null

    fun start() {
        listener = object : CallEventCallback() {
            override fun onCallCancel(ntf: WxCall02_2CancelNtf) {
                // 对方取消电话
                CallManager.getInstance().release()
                view.closePage()
            }
    
            override fun onCallEnd(ntf: WxCall14EndNtf) {
                // 对方已挂断
                CallManager.getInstance().release()
                view.closePage()
            }
        }
        CallManager.getInstance().addCallListener(listener)

        // 显示请求
        view.showReply()
    }

    fun respond(ans: Byte) {
        val activity = view.getCallActivity()
        if (activity != null) {
            // 回复
            CallManager.getInstance().replyCall(ans, null)
            if (ans == 1.toByte()) {
                // 接听
                val jitsiNotify = model.getCallNtf(activity)
                val room = jitsiNotify?.room
                if (room != null) {
                    view.joinRoom(room)
                }
                // On accept the listener is removed even when there was no room to join; on reject
                // it stays registered.
                CallManager.getInstance().removeCallListener(listener)
            } else if (ans == 2.toByte()) {
                // 拒绝接听
                CallManager.getInstance().release()
            }
            view.closePage()
        }
    }
}

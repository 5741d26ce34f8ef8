/*
 * View contract that ReplyPresenter calls into, implemented by ReplyFragment.
 */
package app.call.reply

import app.lib.base.mvp.BaseView
import com.cyvalia.webrtc.webrtc.CallActivity

interface ReplyView : BaseView {
    fun showReply()
    fun closePage()
    fun getCallActivity(): CallActivity?
    fun joinRoom(room: String)
}

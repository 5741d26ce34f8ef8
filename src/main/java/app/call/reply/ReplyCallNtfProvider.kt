/*
 * Reads the incoming-call notification stored on a CallActivity as jitsiNotify; the as? cast makes
 * any other activity yield null.
 */
package app.call.reply

import androidx.fragment.app.FragmentActivity
import com.cyvalia.webrtc.webrtc.CallActivity
import com.nortanex.imclient.model.body.webrtc.WxCallOU_CallNtf

/**
 * 获取呼叫通知
 */
class ReplyCallNtfProvider : ReplyCallNtfProviderBase() {
    override fun getCallNtf(activity: FragmentActivity): WxCallOU_CallNtf? {
        return (activity as? CallActivity)?.jitsiNotify
    }
}

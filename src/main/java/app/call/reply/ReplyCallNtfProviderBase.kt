/*
 * Model contract for the callee screen: fetch the incoming-call notification from the hosting
 * activity.
 */
package app.call.reply

import androidx.fragment.app.FragmentActivity
import app.lib.base.mvp.BaseModel
import com.nortanex.imclient.model.body.webrtc.WxCallOU_CallNtf

/**
 * 获取呼叫通知
 */
abstract class ReplyCallNtfProviderBase : BaseModel() {
    abstract fun getCallNtf(activity: FragmentActivity): WxCallOU_CallNtf?
}

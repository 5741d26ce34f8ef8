/*
 * Model contract for the caller screen: read CallInfo from the hosting activity and load a user's
 * profile into a UserInfoView.
 */
package app.call.jitsi

import androidx.fragment.app.FragmentActivity
import app.rtc.call.ui.model.CallInfo
import app.lib.base.mvp.BaseModel

/**
 * 获取呼叫人信息
 */
abstract class UserInfoProviderBase : BaseModel() {
    abstract fun getCallInfo(activity: FragmentActivity): CallInfo?
    abstract fun loadUserInfo(uid: Int, view: UserInfoView)
}

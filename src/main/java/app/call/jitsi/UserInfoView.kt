/*
 * View contract that JitsiRequestPresenter calls into; in JitsiRequestFragment, getActivity is
 * satisfied by the Fragment's own getActivity.
 */
package app.call.jitsi

import androidx.fragment.app.FragmentActivity
import app.lib.base.mvp.BaseView
import com.nortanex.httpclient.model.response.UserInfoResp

interface UserInfoView : BaseView {
    fun showCall()
    fun showUserInfo(data: UserInfoResp?)
    fun closePage()
    fun getActivity(): FragmentActivity?
    fun joinRoom(room: String)
}

/*
 * Fragment shown while an outgoing call waits for an answer, acting as the UserInfoView for
 * JitsiRequestPresenter. The presenter is built in onCreate and the binding in onCreateView, and
 * the call starts in onActivityCreated, so presenter-driven view updates run after the binding
 * exists. The subtitle first shows the callee uid from showCall and is later replaced by the
 * remark name or nickname when the user-info response arrives.
 */
package app.call.jitsi

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.layout.TioCallJitsiReqFragmentBinding
import app.common.core.base.BaseFragment
import com.cyvalia.webrtc.webrtc.feature.jitsi.JitsiActivity
import com.nortanex.httpclient.model.response.UserInfoResp

class JitsiRequestFragment : BaseFragment(), UserInfoView {
    private lateinit var binding: TioCallJitsiReqFragmentBinding
    private lateinit var presenter: JitsiRequestPresenter

    override fun showUserInfo(data: UserInfoResp?) {
        var remarkname = data?.remarkname ?: ""
        // A remark name set for the user wins; an empty or missing one falls back to the nickname.
        if (TextUtils.isEmpty(remarkname)) {
            remarkname = data?.nick.toString()
        }

        // 头像
        binding.avatarView.loadUrl(data?.avatar)
        // 名称
        binding.subtitleView.text = remarkname
    }

    override fun closePage() {
        hostActivity.finish()
    }

    override fun showCall() {
        // 显示呼叫界面
        binding.rootLayout.visibility = View.VISIBLE

        // 名字
        binding.subtitleView.visibility = View.VISIBLE
        val callInfo = presenter.model.getCallInfo(hostActivity)
        // Placeholder until showUserInfo overwrites it, e.g. uid 1024 shows "1024".
        val name = if (callInfo == null) "Unknown" else callInfo.uid.toString()
        binding.subtitleView.text = name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = JitsiRequestPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TioCallJitsiReqFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleView.setOnClickListener {
            // hang up
            presenter.hangUp()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The answer listener is registered before startCall, so an answer arriving right after
        // the call starts is not missed; listenForAnswer also calls showCall.
        presenter.listenForAnswer()
        presenter.startCall()
        presenter.fetchUserInfo()
    }

    override fun joinRoom(room: String) {
        // 进入房间
        binding.rootLayout.visibility = View.GONE
        JitsiActivity.start(hostActivity, room)
    }

    companion object {
        @JvmStatic
        fun newInstance(): JitsiRequestFragment {
            return JitsiRequestFragment()
        }
    }
}

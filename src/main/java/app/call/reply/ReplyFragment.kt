/*
 * Fragment shown to the callee of an incoming call, acting as the ReplyView for ReplyPresenter.
 * The presenter is created with the binding in onCreateView, started in onActivityCreated and
 * detached in onDestroyView. Its start method calls showReply, which reveals the caller's nickname
 * and the accept and reject buttons.
 */
package app.call.reply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.layout.TioCallJisiNtfFragmentBinding
import app.common.core.base.BaseFragment
import com.cyvalia.webrtc.webrtc.CallActivity
import com.cyvalia.webrtc.webrtc.feature.jitsi.JitsiActivity

class ReplyFragment : BaseFragment(), ReplyView {
    private lateinit var binding: TioCallJisiNtfFragmentBinding
    private lateinit var presenter: ReplyPresenter

    override fun showReply() {
        binding.rootLayout.visibility = View.VISIBLE

        // 昵称
        binding.switchCameraView.visibility = View.VISIBLE
        // The nickname comes from the stored call notification; an empty string is shown when
        // there is none.
        binding.switchCameraView.text = presenter.model.getCallNtf(hostActivity)?.nick ?: ""

        // 接听
        binding.cameraView.visibility = View.VISIBLE
        // Accept sends answer 1 and reject below sends answer 2, the codes ReplyPresenter.respond
        // branches on.
        binding.cameraView.setOnClickListener {
            // 接听
            presenter.respond(1)
        }

        // 拒绝
        binding.hangupView.visibility = View.VISIBLE
        binding.hangupView.setOnClickListener {
            // 拒绝
            presenter.respond(2)
        }
    }

    override fun closePage() {
        activity?.finish()
    }

    override fun getCallActivity(): CallActivity? {
        // A non-null activity that is not a CallActivity makes this cast throw; a detached
        // fragment returns null.
        return activity as CallActivity?
    }

    override fun joinRoom(room: String) {
        // 进入房间
        binding.rootLayout.visibility = View.GONE
        val callActivity = getCallActivity()
        if (callActivity != null) {
            JitsiActivity.start(callActivity, room)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TioCallJisiNtfFragmentBinding.inflate(inflater, container, false)
        presenter = ReplyPresenter(this)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        com.blankj.utilcode.util.ClickUtils.applyPressedViewScale(binding.coverView)
        presenter.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }
}

/*
 * Picks which call screen the hosting activity shows, and shows it only once runtime permissions
 * are settled. init builds a PermissionHelper over CallPermissions.PERMISSIONS, starts the request
 * and switches app notifications off. The activity must forward its activity and permission
 * results here. On grant, openCallScreen asks resolveCallType, which reads the view's Jitsi
 * notification, call notification and call request, and places the matching fragment in the
 * binding's root layout. On denial, an audio or video notification call is hung up as refused, and
 * the activity finishes in every case; detachView switches notifications back on.
 */
package app.call.dispatch;

import android.content.Intent;

import com.nortanex.imclient.model.HangUpType;
import com.nortanex.imclient.model.body.webrtc.WxCallOU_CallNtf;

import app.lib.call.CallManager;
import app.lib.im.permission.CallPermissions;
import app.lib.config.AppSettings;
import app.rtc.call.permission.PermissionHelper;
import app.rtc.call.ui.fragment.audionotify.AudioNotifyFragment;
import app.rtc.call.ui.fragment.audiorequest.AudioRequestFragment;
import app.call.reply.ReplyFragment;
import app.call.jitsi.JitsiRequestFragment;
import app.rtc.call.ui.fragment.videonotify.VideoNotifyFragment;
import app.rtc.call.ui.fragment.videorequest.VideoRequestFragment;
import app.rtc.call.ui.model.CallInfo;
import app.rtc.call.ui.model.CallNotify;
import app.rtc.call.ui.model.CallType;

import java.util.Arrays;
import java.util.List;

public class CallFeaturePresenter extends CallFeaturePresenterBase {

    public CallFeaturePresenter(CallFeatureView callFeatureView) {
        super(new CallFeatureDefault(), callFeatureView, false);
    }

    /**
     * A Jitsi notification wins over everything else. After that, a non-null call notification
     * shuts out the request, because of the else-if. For example, a notification of type 3
     * alongside a request of type 1 returns null, not AUDIO_REQ. Notifications map only types 1
     * and 2; requests map 1, 2 and 3.
     */
    public final CallType resolveCallType() {
        CallNotify callNotify = getView().getCallNotify();
        CallInfo callRequest = getView().getCallRequest();
        WxCallOU_CallNtf jitsiNotify = getView().getJitsiNotify();

        if (jitsiNotify != null) {
            return CallType.JITSI_NTF;
        }

        if (callNotify != null) {
            if (callNotify.getType() == 1) {
                return CallType.AUDIO_NTF;
            }
            if (callNotify.getType() == 2) {
                return CallType.VIDEO_NTF;
            }
        } else if (callRequest != null) {
            if (callRequest.getType() == 1) {
                return CallType.AUDIO_REQ;
            }
            if (callRequest.getType() == 2) {
                return CallType.VIDEO_REQ;
            }
            if (callRequest.getType() == 3) {
                return CallType.JITSI_REQ;
            }
        }

        // Nothing matched, so openCallScreen shows no fragment for this value.
        return null;
    }

    /**
     * Each branch points the fragment's container at the root layout's id before showing it. A
     * null type falls through every branch and shows nothing.
     */
    public final void openCallScreen() {
        CallType callType = resolveCallType();
        if (callType == CallType.JITSI_NTF) {
            ReplyFragment fragment = new ReplyFragment();
            fragment.setContainerId(getView().getBinding().rootLayout.getId());
            getView().showFragment(fragment);
        } else if (callType == CallType.JITSI_REQ) {
            JitsiRequestFragment fragment = JitsiRequestFragment.newInstance();
            fragment.setContainerId(getView().getBinding().rootLayout.getId());
            getView().showFragment(fragment);
        } else if (callType == CallType.AUDIO_NTF) {
            AudioNotifyFragment fragment = new AudioNotifyFragment();
            fragment.setContainerId(getView().getBinding().rootLayout.getId());
            getView().showFragment(fragment);
        } else if (callType == CallType.VIDEO_NTF) {
            VideoNotifyFragment fragment = new VideoNotifyFragment();
            fragment.setContainerId(getView().getBinding().rootLayout.getId());
            getView().showFragment(fragment);
        } else if (callType == CallType.AUDIO_REQ) {
            AudioRequestFragment fragment = new AudioRequestFragment();
            fragment.setContainerId(getView().getBinding().rootLayout.getId());
            getView().showFragment(fragment);
        } else if (callType == CallType.VIDEO_REQ) {
            VideoRequestFragment fragment = new VideoRequestFragment();
            fragment.setContainerId(getView().getBinding().rootLayout.getId());
            getView().showFragment(fragment);
        }
    }

    /**
     * Only builds the helper and assigns the field; it does not start the request, so init calls
     * request() right after this.
     */
    public final void requestPermissions() {
        permissionHelper = new PermissionHelper(getView().getActivity(), Arrays.asList(CallPermissions.PERMISSIONS), new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                openCallScreen();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // The type is resolved again here, so outgoing requests and Jitsi notifications
                // are not hung up; they only close the activity.
                CallType callType = resolveCallType();
                if (callType == CallType.AUDIO_NTF || callType == CallType.VIDEO_NTF) {
                    // 被叫直接挂断电话，并发送原因
                    CallManager.getInstance().hangUp((byte) HangUpType.REFUSE.value, "permission denied");
                }
                getView().getActivity().finish();
            }
        });
    }

    /**
     * Stays null until requestPermissions runs, so the two result-forwarding methods need init to
     * have been called first.
     */
    public PermissionHelper permissionHelper;

    @Override
    public void detachView() {
        super.detachView();
        // Restores the notification setting that init turned off; it runs after the base detach.
        AppSettings.getInstance().setNotifyEnabled(true);
    }

    /**
     * Order matters: requestPermissions must assign permissionHelper before request() is called on
     * it.
     */
    public void init() {
        requestPermissions();
        permissionHelper.request();
        // Notifications stay off until detachView.
        AppSettings.getInstance().setNotifyEnabled(false);
    }

    // 交给 permissionHelper 处理权限相关的事情
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode, resultCode and data are passed through unchanged.
        permissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

/*
 * Collects the R.id values used by the call layouts as named constants in one class, so call code
 * can refer to those views through ViewIds. Every id comes from com.cyvalia.vinchat.R, not from
 * the call module's R that LayoutIds uses.
 */
package app.im.call;

import com.cyvalia.vinchat.R;

/**
 * View ids of the call layouts, as the call bindings map them.
 */
public class ViewIds {
    /**
     * Each constant is static final and copied from the generated R class, so it holds whatever id
     * the build assigned.
     */
    public static final int remoteVideo = R.id.remoteVideo;
    public static final int localVideo = R.id.localVideo;
    public static final int contentLayout = R.id.contentLayout;
    public static final int avatarView = R.id.avatarView;
    public static final int subtitleView = R.id.subtitleView;
    public static final int titleView = R.id.titleView;
    public static final int localContainer = R.id.localContainer;
    public static final int backgroundView = R.id.backgroundView;
    public static final int durationView = R.id.durationView;
    public static final int speakerView = R.id.speakerView;
    public static final int statusView = R.id.statusView;
    public static final int nameView = R.id.nameView;
    public static final int muteView = R.id.muteView;
    public static final int remoteContainer = R.id.remoteContainer;
    public static final int coverView = R.id.coverView;
    public static final int switchCameraView = R.id.switchCameraView;
    public static final int endCallView = R.id.endCallView;
    public static final int hangupView = R.id.hangupView;
    public static final int cameraView = R.id.cameraView;
}

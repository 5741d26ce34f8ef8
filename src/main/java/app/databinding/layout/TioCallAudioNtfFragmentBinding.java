/*
 * Declares typed handles for the incoming audio call screen's views and the static entry points
 * that inflate that screen. The constructor only copies its fifteen view arguments into final
 * fields, and the Impl subclass supplies them by casting its bindings array slot by slot. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with LayoutIds.audioNotify, which
 * creates the binding for that layout and returns it typed as this base.
 */
package app.databinding.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.widget.imageview.TioImageView;

import app.im.call.LayoutIds;
import androidx.databinding.DataBindingUtil;

import org.webrtc.SurfaceViewRenderer;

/**
 * Binding of the incoming audio call layout (tio_call_audio_ntf_fragment). Every field is set once,
 * from the bindings array cast in TioCallAudioNtfFragmentBindingImpl.
 */
public abstract class TioCallAudioNtfFragmentBinding extends ViewDataBinding {

    /**
     * Both image fields use TioImageView, so the layout must declare that class at slots 10 and 4,
     * where the Impl reads them.
     */
    public final TioImageView backgroundView;
    public final TioImageView coverView;
    /**
     * Both renderers are typed SurfaceViewRenderer, so the layout must hold that class, or a
     * subclass, at both slots for the Impl's casts to pass.
     */
    public final SurfaceViewRenderer localVideo;
    public final SurfaceViewRenderer remoteVideo;
    public final RelativeLayout localContainer;
    public final RelativeLayout remoteContainer;
    public final TextView nameView;
    public final TextView durationView;
    public final TextView statusView;
    public final TextView muteView;
    public final TextView speakerView;
    public final TextView cameraView;
    public final TextView hangupView;
    public final TextView switchCameraView;
    public final TextView endCallView;

    /**
     * The parameter order must match the slot casts in TioCallAudioNtfFragmentBindingImpl. Swapping two
     * TextView or RelativeLayout parameters still compiles, but binds the wrong views.
     */
    public TioCallAudioNtfFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TioImageView backgroundView
        , TioImageView coverView
        , SurfaceViewRenderer localVideo
        , SurfaceViewRenderer remoteVideo
        , RelativeLayout localContainer
        , RelativeLayout remoteContainer
        , TextView nameView
        , TextView durationView
        , TextView statusView
        , TextView muteView
        , TextView speakerView
        , TextView cameraView
        , TextView hangupView
        , TextView switchCameraView
        , TextView endCallView
    ) {
        // _localFieldCount goes unchanged to ViewDataBinding; the Impl passes 0 since it observes
        // nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.coverView = coverView;
        this.localVideo = localVideo;
        this.remoteVideo = remoteVideo;
        this.localContainer = localContainer;
        this.remoteContainer = remoteContainer;
        this.nameView = nameView;
        this.durationView = durationView;
        this.statusView = statusView;
        this.muteView = muteView;
        this.speakerView = speakerView;
        this.cameraView = cameraView;
        this.hangupView = hangupView;
        this.switchCameraView = switchCameraView;
        this.endCallView = endCallView;
    }

    @NonNull
    public static TioCallAudioNtfFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever was last set with
        // DataBindingUtil.setDefaultComponent, or null if nothing was, and it is forwarded as is.
        Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }

    /**
     * Marked deprecated, so callers normally reach it only through the three-argument overload
     * above. With attachToRoot false, root only supplies layout parameters and the view is
     * returned unattached.
     */
    @Deprecated
    @NonNull
    public static TioCallAudioNtfFragmentBinding inflate(
        @NonNull LayoutInflater inflater
        , @Nullable ViewGroup root
        , boolean attachToRoot
        , @Nullable Object component) {
        // LayoutIds.audioNotify must be a data binding layout that produces
        // TioCallAudioNtfFragmentBinding, or the cast fails.
        return ViewDataBinding.<TioCallAudioNtfFragmentBinding>inflateInternal(inflater, LayoutIds.audioNotify, root, attachToRoot, component);
    }

}

/*
 * Declares typed handles for the outgoing audio call screen's views plus static inflate helpers
 * for it. Its thirteen constructor arguments become final fields unchanged, and the Impl subclass
 * fills them from mapBindings slots 1 to 13. Callers reach the layout through inflate, which
 * resolves LayoutIds.audioRequest and hands back the binding typed as this class.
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
 * Binding of the outgoing audio call layout (tio_call_audio_req_fragment). Every field is set once,
 * from the bindings array cast in TioCallAudioReqFragmentBindingImpl.
 */
public abstract class TioCallAudioReqFragmentBinding extends ViewDataBinding {

    public final TioImageView avatarView;
    public final TioImageView backgroundView;
    /**
     * localVideo and remoteVideo share one type; the Impl reads them from slots 2 and 1, and
     * swapping those casts would still compile.
     */
    public final SurfaceViewRenderer localVideo;
    public final SurfaceViewRenderer remoteVideo;
    /**
     * contentLayout comes from slot 3 and localContainer from slot 7. Both are RelativeLayouts, so
     * only the slot numbers keep them apart.
     */
    public final RelativeLayout contentLayout;
    public final RelativeLayout localContainer;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView nameView;
    public final TextView durationView;
    public final TextView statusView;
    public final TextView muteView;
    public final TextView speakerView;

    /**
     * The parameter order must match the slot casts in TioCallAudioReqFragmentBindingImpl. Same-typed
     * parameters can be swapped without a compile error.
     */
    public TioCallAudioReqFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TioImageView avatarView
        , TioImageView backgroundView
        , SurfaceViewRenderer localVideo
        , SurfaceViewRenderer remoteVideo
        , RelativeLayout contentLayout
        , RelativeLayout localContainer
        , TextView titleView
        , TextView subtitleView
        , TextView nameView
        , TextView durationView
        , TextView statusView
        , TextView muteView
        , TextView speakerView
    ) {
        // Nothing else runs after super, so each field holds exactly the view the subclass passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.backgroundView = backgroundView;
        this.localVideo = localVideo;
        this.remoteVideo = remoteVideo;
        this.contentLayout = contentLayout;
        this.localContainer = localContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.nameView = nameView;
        this.durationView = durationView;
        this.statusView = statusView;
        this.muteView = muteView;
        this.speakerView = speakerView;
    }

    @NonNull
    public static TioCallAudioReqFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The component, null when none was registered, is forwarded unchanged to the
        // four-argument overload.
        Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }

    /**
     * inflateInternal passes root and attachToRoot through to inflation. With attachToRoot true
     * the screen is added to root; with false, root only lends layout parameters.
     */
    @Deprecated
    @NonNull
    public static TioCallAudioReqFragmentBinding inflate(
        @NonNull LayoutInflater inflater
        , @Nullable ViewGroup root
        , boolean attachToRoot
        , @Nullable Object component) {
        // LayoutIds.audioRequest must be a data binding layout that produces
        // TioCallAudioReqFragmentBinding, or the cast fails.
        return ViewDataBinding.<TioCallAudioReqFragmentBinding>inflateInternal(inflater, LayoutIds.audioRequest, root, attachToRoot, component);
    }

}

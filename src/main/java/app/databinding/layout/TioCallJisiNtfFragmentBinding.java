/*
 * Declares typed handles for the views of another incoming call screen, which has no video
 * renderers unlike the audio ones, and static inflate helpers for it. The constructor stores its
 * six arguments unchanged in final fields for whatever subclass casts them from its bindings
 * array. Both inflate overloads resolve LayoutIds.jitsiNotify through
 * ViewDataBinding.inflateInternal.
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

/**
 * Binding of the incoming Jitsi call layout (tio_call_jisi_ntf_fragment). Here the root
 * RelativeLayout is exposed as rootLayout.
 */
public abstract class TioCallJisiNtfFragmentBinding extends ViewDataBinding {

    public final TioImageView coverView;
    /**
     * Unlike the audio call bindings, this field gives callers the root view without getRoot() and
     * a cast.
     */
    public final RelativeLayout rootLayout;
    public final TextView cameraView;
    public final TextView hangupView;
    public final TextView switchCameraView;
    public final TextView endCallView;

    /**
     * The parameter order must match the slot casts in TioCallJisiNtfFragmentBindingImpl.
     */
    public TioCallJisiNtfFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TioImageView coverView
        , RelativeLayout rootLayout
        , TextView cameraView
        , TextView hangupView
        , TextView switchCameraView
        , TextView endCallView
    ) {
        // _localFieldCount goes straight to ViewDataBinding; nothing else runs before the fields
        // are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverView = coverView;
        this.rootLayout = rootLayout;
        this.cameraView = cameraView;
        this.hangupView = hangupView;
        this.switchCameraView = switchCameraView;
        this.endCallView = endCallView;
    }

    @NonNull
    public static TioCallJisiNtfFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the process-wide default component, which is null unless one was set
        // through DataBindingUtil.
        Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TioCallJisiNtfFragmentBinding inflate(
        @NonNull LayoutInflater inflater
        , @Nullable ViewGroup root
        , boolean attachToRoot
        , @Nullable Object component) {
        // LayoutIds.jitsiNotify must be a data binding layout that produces
        // TioCallJisiNtfFragmentBinding, or the cast fails.
        return ViewDataBinding.<TioCallJisiNtfFragmentBinding>inflateInternal(inflater, LayoutIds.jitsiNotify, root, attachToRoot, component);
    }

}

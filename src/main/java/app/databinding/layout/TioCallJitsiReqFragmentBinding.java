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
 * Binding of the outgoing Jitsi call layout (tio_call_jitsi_req_fragment). Here the root
 * RelativeLayout is exposed as rootLayout.
 */
public abstract class TioCallJitsiReqFragmentBinding extends ViewDataBinding {

    public final TioImageView avatarView;
    public final RelativeLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * The parameter order must match the slot casts in TioCallJitsiReqFragmentBindingImpl. Swapping
     * titleView and subtitleView would still compile.
     */
    public TioCallJitsiReqFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TioImageView avatarView
        , RelativeLayout rootLayout
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static TioCallJitsiReqFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TioCallJitsiReqFragmentBinding inflate(
        @NonNull LayoutInflater inflater
        , @Nullable ViewGroup root
        , boolean attachToRoot
        , @Nullable Object component) {
        // LayoutIds.jitsiRequest must be a data binding layout that produces
        // TioCallJitsiReqFragmentBinding, or the cast fails.
        return ViewDataBinding.<TioCallJitsiReqFragmentBinding>inflateInternal(inflater, LayoutIds.jitsiRequest, root, attachToRoot, component);
    }

}

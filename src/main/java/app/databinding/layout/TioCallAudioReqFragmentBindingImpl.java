/*
 * Concrete binding for the audio call request fragment layout. Thirteen ViewIds entries map to
 * slots 1 to 13, and mapBindings fills a 14-slot array with the root RelativeLayout in slot 0. The
 * constructor casts each slot into the parent's fields in the order the parent constructor
 * declares them, keeping the root as mboundView0. No variables exist, so invalidateAll and
 * executeBindings only raise and clear the pending-rebind flag.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.widget.imageview.TioImageView;

import app.im.call.ViewIds;
import androidx.databinding.DataBindingComponent;

import org.webrtc.SurfaceViewRenderer;

public class TioCallAudioReqFragmentBindingImpl extends TioCallAudioReqFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers here must match the indexes cast in the three-argument constructor;
     * contentLayout is slot 3 and is cast to RelativeLayout there.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.remoteVideo, 1);
        sViewsWithIds.put(ViewIds.localVideo, 2);
        sViewsWithIds.put(ViewIds.contentLayout, 3);
        sViewsWithIds.put(ViewIds.avatarView, 4);
        sViewsWithIds.put(ViewIds.subtitleView, 5);
        sViewsWithIds.put(ViewIds.titleView, 6);
        sViewsWithIds.put(ViewIds.localContainer, 7);
        sViewsWithIds.put(ViewIds.backgroundView, 8);
        sViewsWithIds.put(ViewIds.durationView, 9);
        sViewsWithIds.put(ViewIds.speakerView, 10);
        sViewsWithIds.put(ViewIds.statusView, 11);
        sViewsWithIds.put(ViewIds.nameView, 12);
        sViewsWithIds.put(ViewIds.muteView, 13);
    }

    // views
    @NonNull
    public final RelativeLayout mboundView0;

    // variables
    public long mDirtyFlags = -1L;

    public TioCallAudioReqFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 covers slot 0 for the root plus slots 1 to 13 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public TioCallAudioReqFragmentBindingImpl(
        DataBindingComponent bindingComponent
        , @NonNull View root
        , @NonNull Object[] bindings) {
        // The order is the parent's parameter order: avatarView (slot 4) comes first and
        // backgroundView (slot 8) second. Two TextViews placed in the wrong order would still
        // compile.
        super(bindingComponent, root, 0
            , (TioImageView) bindings[4]
            , (TioImageView) bindings[8]
            , (SurfaceViewRenderer) bindings[2]
            , (SurfaceViewRenderer) bindings[1]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
        );
        // The root in slot 0 is not passed to the parent, so this subclass keeps it itself.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound to views, so a rebind only resets the flag that hasPendingBindings
        // checks.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 before requestRebind makes hasPendingBindings report true until the
            // scheduled executeBindings clears it.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}

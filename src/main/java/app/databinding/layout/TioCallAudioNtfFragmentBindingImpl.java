/*
 * Concrete binding for the audio call notification fragment layout. A static table maps fifteen
 * ViewIds entries to slots 1 to 15. mapBindings walks the inflated tree and fills a 16-slot array
 * whose slot 0 is the root RelativeLayout. The constructor casts the slots into the parent's view
 * fields in the parent constructor's parameter order and keeps the root as mboundView0. With no
 * variables, the dirty flag only tracks a pending rebind: invalidateAll sets it and
 * executeBindings clears it.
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

public class TioCallAudioNtfFragmentBindingImpl extends TioCallAudioNtfFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each view id maps to a slot index, and these indexes must agree with the casts in the
     * three-argument constructor; remoteVideo is slot 1 and is read back as bindings[1].
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.remoteVideo, 1);
        sViewsWithIds.put(ViewIds.localVideo, 2);
        sViewsWithIds.put(ViewIds.remoteContainer, 3);
        sViewsWithIds.put(ViewIds.coverView, 4);
        sViewsWithIds.put(ViewIds.switchCameraView, 5);
        sViewsWithIds.put(ViewIds.endCallView, 6);
        sViewsWithIds.put(ViewIds.hangupView, 7);
        sViewsWithIds.put(ViewIds.cameraView, 8);
        sViewsWithIds.put(ViewIds.localContainer, 9);
        sViewsWithIds.put(ViewIds.backgroundView, 10);
        sViewsWithIds.put(ViewIds.durationView, 11);
        sViewsWithIds.put(ViewIds.statusView, 12);
        sViewsWithIds.put(ViewIds.speakerView, 13);
        sViewsWithIds.put(ViewIds.nameView, 14);
        sViewsWithIds.put(ViewIds.muteView, 15);
    }

    // views
    @NonNull
    public final RelativeLayout mboundView0;

    // variables
    public long mDirtyFlags = -1L;

    public TioCallAudioNtfFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot in sViewsWithIds (15, muteView), which leaves slot
        // 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public TioCallAudioNtfFragmentBindingImpl(
        DataBindingComponent bindingComponent
        , @NonNull View root
        , @NonNull Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: bindings[10] is
        // backgroundView and bindings[4] is coverView. Swapping two indexes of the same type, such
        // as two TextViews, still compiles but wires the wrong view.
        super(bindingComponent, root, 0
            , (TioImageView) bindings[10]
            , (TioImageView) bindings[4]
            , (SurfaceViewRenderer) bindings[2]
            , (SurfaceViewRenderer) bindings[1]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
        );
        // bindings[0] is not among the views passed to the parent, so the root is held here and
        // has its tag cleared like other mapped views.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply. Clearing the flag under the lock that
        // hasPendingBindings also takes makes later checks report nothing pending.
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
            // 0x1 is the only dirty bit this binding uses; any non-zero value reads as pending.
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

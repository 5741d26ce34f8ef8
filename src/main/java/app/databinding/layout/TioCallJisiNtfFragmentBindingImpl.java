/*
 * Concrete binding for the Jitsi call notification fragment layout. Five ViewIds entries map to
 * slots 1 to 5. mapBindings fills a six-slot array with the root RelativeLayout in slot 0, which
 * goes to the parent as rootLayout. The layout declares no variables, so invalidateAll and
 * executeBindings only set and clear the pending-rebind flag.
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

public class TioCallJisiNtfFragmentBindingImpl extends TioCallJisiNtfFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 5 here must equal the indexes cast in the three-argument constructor, e.g.
     * coverView is slot 1 and is cast to TioImageView.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.coverView, 1);
        sViewsWithIds.put(ViewIds.switchCameraView, 2);
        sViewsWithIds.put(ViewIds.endCallView, 3);
        sViewsWithIds.put(ViewIds.hangupView, 4);
        sViewsWithIds.put(ViewIds.cameraView, 5);
    }

    // variables
    public long mDirtyFlags = -1L;

    public TioCallJisiNtfFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is slot 0 for the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public TioCallJisiNtfFragmentBindingImpl(
        DataBindingComponent bindingComponent
        , @NonNull View root
        , @NonNull Object[] bindings) {
        // Unlike the audio bindings, the root bindings[0] is passed up as the second argument, so
        // the parent owns it as rootLayout. The remaining TextViews are ordered by parameter, with
        // cameraView at slot 5 first.
        super(bindingComponent, root, 0
            , (TioImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        // rootLayout is the same object as bindings[0], so this clears the root's own tag before
        // setRootTag re-tags it with the binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No view expressions exist, so this only marks the binding as up to date.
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
            // Any non-zero flag counts as pending; 0x1 is the only bit used.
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

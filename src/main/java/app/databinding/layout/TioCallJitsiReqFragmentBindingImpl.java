/*
 * Concrete binding for the outgoing Jitsi call layout. Three ViewIds entries map to slots 1 to 3,
 * and mapBindings fills a four-slot array whose slot 0 is the root RelativeLayout. The constructor
 * casts the slots into the parent's avatar, root, title and subtitle fields. There are no
 * variables, so the dirty flag only records whether a rebind is pending.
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

public class TioCallJitsiReqFragmentBindingImpl extends TioCallJitsiReqFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * subtitleView is slot 2 and titleView is slot 3, which is why the constructor reads index 3
     * before index 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.avatarView, 1);
        sViewsWithIds.put(ViewIds.subtitleView, 2);
        sViewsWithIds.put(ViewIds.titleView, 3);
    }

    // variables
    public long mDirtyFlags = -1L;

    public TioCallJitsiReqFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root slot plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TioCallJitsiReqFragmentBindingImpl(
        DataBindingComponent bindingComponent
        , @NonNull View root
        , @NonNull Object[] bindings) {
        // The parent takes titleView before subtitleView, so the third argument is bindings[3]
        // (titleView) and the fourth is bindings[2] (subtitleView).
        super(bindingComponent, root, 0
            , (TioImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clears the flag set by invalidateAll; no view is updated.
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
            // Any non-zero value reads as pending in hasPendingBindings.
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

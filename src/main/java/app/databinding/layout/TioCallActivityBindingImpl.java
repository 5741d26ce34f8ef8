/*
 * Concrete binding for the call screen layout. mapBindings fills a one-slot array whose slot 0 is
 * the root RelativeLayout, and the constructor hands it to the parent as rootLayout. The layout
 * has no variables, so the dirty flag only records whether a rebind is pending: invalidateAll sets
 * it to 0x1 and requests a rebind, and executeBindings clears it without touching any view.
 */
package app.databinding.layout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

public class TioCallActivityBindingImpl extends TioCallActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    // variables
    public long mDirtyFlags = -1L;

    public TioCallActivityBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 sizes the bindings array, and with sViewsWithIds null only the root gets a
        // slot, slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public TioCallActivityBindingImpl(
        DataBindingComponent bindingComponent
        , @NonNull View root
        , @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
        );
        // Clearing the view's own tag and then tagging the root through setRootTag lets
        // ViewDataBinding find this binding from the root view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts at -1L and invalidateAll sets it to 0x1, so both read as pending;
            // only executeBindings brings it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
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

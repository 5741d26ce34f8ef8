/*
 * Concrete binding for the top tip layout. It maps the background view to slot 1 and the tip text
 * to slot 2, with the root ConstraintLayout in slot 0. The constructor passes the two views to the
 * base in parameter order. A single dirty bit tracks whether a rebind is pending. With no
 * variables, a rebind only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvalia.vinchat.R;

public class TopTipBindingImpl extends TopTipBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two ids plus root slot 0 give the array size of 3 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_topBg, 1);
        sViewsWithIds.put(R.id.tv_topTip, 2);
    }
    /**
     * All bits are set at first; the constructor's invalidateAll() narrows the value to 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TopTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TopTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text comes first from slot 2 and the background second from slot 1, matching the
        // base parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // After the root tag is cleared, setRootTag(root) ties this binding to the root view, and
        // invalidateAll() requests the first rebind.
        this.rootLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Clears all bits under the same lock hasPendingBindings() reads.
                this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}

package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvalia.vinchat.R;

public class SearchListBindingImpl extends SearchListBinding {

    public static final ViewDataBinding.f_2 sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so these indexes
     * must match the constructor's casts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.ll_search, 2);
        sViewsWithIds.put(R.id.et_input, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    /**
     * -1 sets every bit. The constructor replaces it with 1 before returning.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SearchListBindingImpl(@Nullable d.l.e_2 bindingComponent, @NonNull View root) {
        // 5 slots: four ids plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SearchListBindingImpl(d.l.e_2 bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order. For example, etInput comes
        // from slot 3.
        super(bindingComponent, root, 0
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.nortanex.androidutils.widget.titlebar.WtTitleBar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        
        I(root);
        setDirtyAndRebind();
    }

    @Override
    public void m() {
        synchronized(this) {
                // Clears all bits under the same lock v() reads.
                this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean v() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    public void setDirtyAndRebind() {
        synchronized(this) {
                // Only bit 0 is used, because this layout declares no variables.
                mDirtyFlags = 0x1L;
        }
        G();
    }

    @Override
    public boolean A(int localFieldId, Object variable, int fieldId) {
        // Always false, so a field change never marks this binding dirty.
        return false;
    }
}

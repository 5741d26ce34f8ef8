package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvalia.vinchat.R;

public class TopTipBindingImpl extends TopTipBinding {

    public static final ViewDataBinding.f_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, so these indexes must match the constructor's casts.
        sViewsWithIds.put(R.id.v_topBg, 1);
        sViewsWithIds.put(R.id.tv_topTip, 2);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TopTipBindingImpl(@Nullable d.l.e_2 bindingComponent, @NonNull View root) {
        // 3 slots: two ids plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TopTipBindingImpl(d.l.e_2 bindingComponent, View root, Object[] bindings) {
        // tvTopTip is passed first from slot 2, and topBg comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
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
        // Always false, so no field change marks this binding dirty.
        return false;
    }
}

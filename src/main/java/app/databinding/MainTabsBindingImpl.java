package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvalia.vinchat.R;

public class MainTabsBindingImpl extends MainTabsBinding {

    public static final ViewDataBinding.f_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.tabStrip, 2);
        sViewsWithIds.put(R.id.unread_cover, 3);
    }
    /**
     * -1 sets every bit. The constructor replaces it with 1.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public MainTabsBindingImpl(@Nullable d.l.e_2 bindingComponent, @NonNull View root) {
        // 4 slots: three ids plus the root at 0.
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MainTabsBindingImpl(d.l.e_2 bindingComponent, View root, Object[] bindings) {
        // tabStrip takes slot 2, unreadCover slot 3 and viewPager slot 1, in base parameter order.
        super(bindingComponent, root, 0
            , (com.cyvalia.vinchat.widget.PagerSlidingTabStrip) bindings[2]
            , (com.cyvalia.vinchat.widget.reference.drop.DropCover) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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

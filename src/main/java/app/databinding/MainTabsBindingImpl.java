/*
 * Concrete binding for the tabs layout. The id table puts the pager, the tab strip and the unread
 * cover in slots 1 to 3, with the root RelativeLayout in slot 0. The constructor casts those slots
 * into the base constructor. A single dirty bit tracks whether a rebind is pending, and with no
 * variables a rebind only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvalia.vinchat.R;

public class MainTabsBindingImpl extends MainTabsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids plus root slot 0 give the array size of 4 used in mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.tabStrip, 2);
        sViewsWithIds.put(R.id.unread_cover, 3);
    }
    /**
     * Every bit is set at first; the constructor's invalidateAll() lowers it to 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public MainTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MainTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is tabStrip (slot 2), unreadCover (slot 3), viewPager (slot 1), matching
        // the base parameters rather than the slots.
        super(bindingComponent, root, 0
            , (com.cyvalia.vinchat.widget.PagerSlidingTabStrip) bindings[2]
            , (com.cyvalia.vinchat.widget.reference.drop.DropCover) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // After the root tag is cleared, setRootTag(root) ties this binding to the root view, and
        // invalidateAll() then requests the first rebind.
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

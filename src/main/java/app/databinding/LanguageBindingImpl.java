package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvalia.vinchat.R;

/**
 * Concrete binding for the language layout. The static id table assigns eleven views to slots 1 to
 * 11 of the array that mapBindings fills, with the root LinearLayout in slot 0, and the
 * constructor casts each slot into the matching base parameter. A single dirty bit records whether
 * a rebind is pending. With no variables or observed fields, a rebind only clears that bit.
 */
public class LanguageBindingImpl extends LanguageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers match the mapBindings size below: eleven ids plus root slot 0 make 12 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.rl_label_language, 2);
        sViewsWithIds.put(R.id.tv_select_language, 3);
        sViewsWithIds.put(R.id.rl_vn_language, 4);
        sViewsWithIds.put(R.id.tv_vn_language, 5);
        sViewsWithIds.put(R.id.iv_vn_check, 6);
        sViewsWithIds.put(R.id.rl_en_language, 7);
        sViewsWithIds.put(R.id.tv_en_language, 8);
        sViewsWithIds.put(R.id.iv_en_check, 9);
        sViewsWithIds.put(R.id.rl_set_language, 10);
        sViewsWithIds.put(R.id.tv_set_language, 11);
    }
    /**
     * Every bit is set at first; the constructor's invalidateAll() replaces this with 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public LanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public LanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, which is alphabetical, so slot numbers jump
        // around. For example, ivEnCheck takes slot 9 (iv_en_check), ivVnCheck takes slot 6, and
        // titleBar takes slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.nortanex.androidutils.widget.titlebar.WtTitleBar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // After the root tag is cleared, setRootTag(root) ties this binding to the root view, and
        // invalidateAll() marks it dirty and asks ViewDataBinding to schedule a rebind.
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

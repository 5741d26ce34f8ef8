/*
 * Concrete binding for the login layout. Twelve view ids are mapped to slots 1 to 12 of the array
 * that mapBindings fills, with the root ConstraintLayout in slot 0. The constructor casts each
 * slot into the base constructor, which keeps the ones it needs. A single dirty bit tracks whether
 * a rebind is pending. Because the layout declares no variables and observes no fields, executing
 * bindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvalia.vinchat.R;

public class LoginBindingImpl extends LoginBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow layout order from 1 to 12; with root slot 0, that makes the size of 13 passed
     * to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_topBg, 1);
        sViewsWithIds.put(R.id.tv_pageDesc, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.tv_emailTxt, 4);
        sViewsWithIds.put(R.id.edit_login_account, 5);
        sViewsWithIds.put(R.id.v_emailLine, 6);
        sViewsWithIds.put(R.id.tv_pwdTxt, 7);
        sViewsWithIds.put(R.id.edit_login_password, 8);
        sViewsWithIds.put(R.id.v_pwdLine, 9);
        sViewsWithIds.put(R.id.button_login_button, 10);
        sViewsWithIds.put(R.id.button_login_forget_pwd, 11);
        sViewsWithIds.put(R.id.register_login_tip, 12);
    }
    /**
     * All bits are set at first; invalidateAll() in the constructor sets the value to 0x1.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in base parameter order rather than slot order. For example, the login
        // button is slot 10, the account input is 5, the password input is 8 and the email label
        // is 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[5]
            , (com.nortanex.androidutils.widget.edittext.TioEditText) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // After the root tag is cleared, setRootTag(root) ties this binding to the root view, and
        // invalidateAll() marks it dirty and requests a rebind.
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

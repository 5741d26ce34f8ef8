/*
 * Concrete binding for the find-password layout. The static table gives each view id a slot, and
 * the two-argument constructor has mapBindings fill a nine-slot array starting from the root. The
 * three-argument constructor casts the slots to their view types, passes them up and marks the
 * binding dirty. The layout has no variables or observed fields, so a rebind only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.edittext.TioEditText;

public class FindPasswordBindingImpl extends FindPasswordBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with all bits set, so hasPendingBindings reports true before the first executeBindings.
   * invalidateAll sets it to 1 and executeBindings sets it to 0.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;

  static {
    // Slot 0 holds the root ConstraintLayout, so these ids use slots 1 through 8, which fits the
    // array size of 9 given to mapBindings.
    sViewsWithIds.put(R.id.iv_topBg, 1);
    sViewsWithIds.put(R.id.iv_backBtn, 2);
    sViewsWithIds.put(R.id.tv_pageDesc, 3);
    sViewsWithIds.put(R.id.iv_logo, 4);
    sViewsWithIds.put(R.id.tv_emailTxt, 5);
    sViewsWithIds.put(R.id.edit_account, 6);
    sViewsWithIds.put(R.id.v_emailLine, 7);
    sViewsWithIds.put(R.id.button_find, 8);
  }

  public FindPasswordBindingImpl(final DataBindingComponent _bindingComponent, final View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  public FindPasswordBindingImpl(final DataBindingComponent _bindingComponent, final View _root,
      final Object[] bindings) {
    // Casts follow the superclass parameter order rather than slot order. Slot 8, button_find,
    // goes first as buttonFind, and slot 7, the email underline, goes last.
    super(_bindingComponent, _root, 0, (TextView) bindings[8], (TioEditText) bindings[6],
        (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[1],
        (TextView) bindings[5], (TextView) bindings[3], (View) bindings[7]);
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }
}

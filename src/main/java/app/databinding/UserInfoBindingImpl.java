/*
 * Concrete binding for the user info layout. Ten view ids map to slots 1 to 10 under the
 * ConstraintLayout root in slot 0, and mapBindings fills an 11-slot array. The three-argument
 * constructor casts each slot to its widget type in the superclass parameter order, clears the
 * root's tag, registers the binding on the root and marks it dirty. The layout has no variables or
 * observed fields, so executeBindings only resets the dirty flag.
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
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

public class UserInfoBindingImpl extends UserInfoBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * -1 marks every binding pending from construction; invalidateAll writes 1 and executeBindings
   * writes 0.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;

  static {
    // Entries run top to bottom in the layout: background, title bar, avatar and name, then the
    // address and sign rows, then the add-friend text.
    sViewsWithIds.put(R.id.iv_topBg, 1);
    sViewsWithIds.put(R.id.titleBar, 2);
    sViewsWithIds.put(R.id.hiv_avatar, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.iv_address, 5);
    sViewsWithIds.put(R.id.tv_address, 6);
    sViewsWithIds.put(R.id.v_divider, 7);
    sViewsWithIds.put(R.id.iv_sign, 8);
    sViewsWithIds.put(R.id.tv_sign, 9);
    sViewsWithIds.put(R.id.tv_addFriend, 10);
  }

  public UserInfoBindingImpl(final DataBindingComponent _bindingComponent, final View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 11, sIncludes, sViewsWithIds));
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

  public UserInfoBindingImpl(final DataBindingComponent _bindingComponent, final View _root,
      final Object[] bindings) {
    // Slot 3, hiv_avatar, is cast to the image view type and passed first; slot 7, v_divider, is a
    // plain View and passed last. Changing an id's slot without changing its cast here hands the
    // wrong view to a field or throws ClassCastException.
    super(_bindingComponent, _root, 0, (TioImageView) bindings[3], (ImageView) bindings[5],
        (ImageView) bindings[8], (ImageView) bindings[1], (WtTitleBar) bindings[2],
        (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[4],
        (TextView) bindings[9], (View) bindings[7]);
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(_root);
    // Comes after setRootTag so that the rebind request made here is for a binding already
    // attached to its root.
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

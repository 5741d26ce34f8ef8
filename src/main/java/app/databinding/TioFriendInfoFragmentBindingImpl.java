/*
 * Turns the friend info layout into a ten-slot array in one mapBindings pass, hands slots 1 to 9
 * to TioFriendInfoFragmentBinding and keeps the root from slot 0. A single dirty bit is the only
 * state: invalidateAll sets it and asks for a rebind, executeBindings clears it and
 * hasPendingBindings reads it, each under the binding's own lock. No variable or observed field is
 * handled, so a rebind writes to no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.nortanex.androidutils.widget.imageview.TioImageView;

/**
 * Binds tio_friend_info_fragment (written like the data binding compiler's output): the root at slot 0 and one
 * slot per view with an id. No variables, so only one dirty bit is used.
 */
public class TioFriendInfoFragmentBindingImpl extends TioFriendInfoFragmentBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final LinearLayout mboundView0;

  static {
    // The indices run from 1 to 9 with no gap, so the length 10 passed to mapBindings is one more
    // than the highest.
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.avatar_view, 1);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.name_view, 2);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.remark_view, 3);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.nick_view, 4);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.region_view, 5);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.sign_layout, 6);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.sign_view, 7);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.delete_friend_view, 8);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.send_message_view, 9);
  }

  public TioFriendInfoFragmentBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds));
  }

  public TioFriendInfoFragmentBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Argument order follows slot order 1 to 9; since seven slots are TextViews, a swap would
    // compile and bind the wrong views.
    super(_bindingComponent, _root, 0, (TioImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(_root);
    // Marks the binding dirty so a rebind is scheduled; that rebind only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}

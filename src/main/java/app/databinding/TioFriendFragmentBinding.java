/*
 * Builds the contacts bindings from a four-slot array, giving slots 1 to 3 to FriendListBinding
 * and keeping the root from slot 0. One dirty bit records whether a rebind is pending:
 * invalidateAll sets it and requests the rebind, executeBindings clears it, and hasPendingBindings
 * reads it. Neither setVariable nor onFieldChange accepts anything, so a rebind changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cyvalia.vinchat.widget.TioRefreshView;

/**
 * Binds tio_friend_fragment (written like the data binding compiler's output): the root at slot 0 and one
 * slot per view with an id. No variables, so only one dirty bit is used.
 */
public class TioFriendFragmentBinding extends FriendListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final LinearLayout mboundView0;

  static {
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.header, 1);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.refresh_view, 2);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.list_view, 3);
  }

  public TioFriendFragmentBinding(DataBindingComponent _bindingComponent, View _root) {
    // Four slots: the root, plus the header, refresh_view and list_view ids.
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  public TioFriendFragmentBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0, (LinearLayout) bindings[1], (TioRefreshView) bindings[2], (ListView) bindings[3]);
    mboundView0 = (LinearLayout) bindings[0];
    // Any plain tag on the root is dropped before setRootTag stores this binding on it.
    mboundView0.setTag(null);
    setRootTag(_root);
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
    // Always false, so every variable id is refused.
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

/*
 * Concrete binding for the chat fragment layout, where the refresh view is the root and holds a
 * RecyclerView. mapBindings fills two slots: the root in slot 0 and the recycler_view id in slot
 * 1. The three-argument constructor passes both up, registers the binding on the root and marks it
 * dirty. executeBindings just clears the dirty flag because the layout binds no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.widget.TioRefreshView;

public class TioChatFragmentBindingImpl extends TioChatFragmentBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at -1 so hasPendingBindings is true until the first executeBindings writes 0.
   */
  public long mDirtyFlags = -1L;

  static {
    // Only the RecyclerView needs an id entry. The refresh view is the root and always lands in
    // slot 0.
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  public TioChatFragmentBindingImpl(final DataBindingComponent _bindingComponent,
      final View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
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

  public TioChatFragmentBindingImpl(final DataBindingComponent _bindingComponent,
      final View _root, final Object[] bindings) {
    // The root view itself is the refresh view
    super(_bindingComponent, _root, 0, (RecyclerView) bindings[1], (TioRefreshView) bindings[0]);
    // refreshView is the same view as _root, so this clears the root's plain tag before setRootTag
    // attaches the binding to it.
    refreshView.setTag(null);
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

/*
 * Concrete binding for a layout whose root view is itself the RecyclerView, so no id table is
 * needed and mapBindings fills one slot with the root. There are no variables or observed fields.
 * The only state is the dirty flag, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentShareGroupResultBindingImpl extends FragmentShareGroupResultBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because no view other than the root is found by id. The array size of 1 passed to
   * mapBindings covers only slot 0.
   */
  public static final SparseIntArray sViewsWithIds = null;
  public long mDirtyFlags = -1L;

  public FragmentShareGroupResultBindingImpl(final DataBindingComponent _bindingComponent,
      final View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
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

  public FragmentShareGroupResultBindingImpl(final DataBindingComponent _bindingComponent,
      final View _root, final Object[] bindings) {
    // The root view itself is the RecyclerView
    super(_bindingComponent, _root, 0, (RecyclerView) bindings[0]);
    // recyclerView is the root of this layout, so its tag is the one cleared before the binding is
    // registered on _root.
    recyclerView.setTag(null);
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

/*
 * Concrete binding for the recent-messages share layout: a ConstraintLayout root with a
 * RecyclerView under it. mapBindings fills a two-slot array using the id table, and the
 * three-argument constructor casts slot 1 to the RecyclerView and keeps slot 0 as the root.
 * Without variables, executeBindings only resets the dirty flag that invalidateAll raised.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;

public class FragmentShareMsgRecentBindingImpl extends FragmentShareMsgRecentBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * -1 sets every bit, so a pending rebind is reported until executeBindings first runs and writes
   * 0.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;

  static {
    // The RecyclerView takes slot 1 because slot 0 is always the root, hence the size of 2 given
    // to mapBindings.
    sViewsWithIds.put(R.id.recyclerView, 1);
  }

  public FragmentShareMsgRecentBindingImpl(final DataBindingComponent _bindingComponent,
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

  public FragmentShareMsgRecentBindingImpl(final DataBindingComponent _bindingComponent,
      final View _root, final Object[] bindings) {
    // A layout whose view at slot 1 is not a RecyclerView would fail this cast with a
    // ClassCastException.
    super(_bindingComponent, _root, 0, (RecyclerView) bindings[1]);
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

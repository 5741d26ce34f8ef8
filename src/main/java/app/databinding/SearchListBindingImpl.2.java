package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.edittext.TioEditText;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

/**
 * Binds the search list: status bar, title bar, search row, input and list at indices 1 to 5 under
 * a ConstraintLayout root.
 */
public class SearchListBindingImpl extends SearchListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;

  static {
    sViewsWithIds.put(R.id.statusBar, 1);
    sViewsWithIds.put(R.id.titleBar, 2);
    sViewsWithIds.put(R.id.ll_search, 3);
    sViewsWithIds.put(R.id.et_input, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }

  public SearchListBindingImpl(final DataBindingComponent _bindingComponent, final View _root) {
    // Six slots: the root plus indices 1 to 5.
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * Sets the only flag bit this binding uses and asks for a rebind; executeBindings() clears it
   * again.
   */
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

  public SearchListBindingImpl(final DataBindingComponent _bindingComponent, final View _root,
      final Object[] bindings) {
    // The superclass order is etInput (4), llSearch (3), recyclerView (5), statusBar (1), titleBar
    // (2). A mismatched view type throws ClassCastException here.
    super(_bindingComponent, _root, 0, (TioEditText) bindings[4], (LinearLayout) bindings[3],
        (RecyclerView) bindings[5], (FrameLayout) bindings[1], (WtTitleBar) bindings[2]);
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }
}

/*
 * Concrete binding for the SMS login layout, where the container is a child found by id rather
 * than the root itself; a single dirty bit, guarded by synchronizing on the binding, tracks
 * whether the empty rebind has run.
 */
package app.account.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cyvalia.vinchat.R;

public class ActivitySmsLoginBindingImpl extends ActivitySmsLoginBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The container lands in slot 1 because slot 0 belongs to the root, hence the two-slot array
    // below.
    sViewsWithIds.put(R.id.container, 1);
  }

  public long mDirtyFlags = -1L;

  public ActivitySmsLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ActivitySmsLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 holds the container; slot 0, the root, is not kept as a field.
    super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
    // Here the root's tag is cleared, since the container was reached by id instead.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until executeBindings clears the flags.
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
      // Nothing is bound to variables, so this only marks the binding clean.
      mDirtyFlags = 0L;
    }
  }
}

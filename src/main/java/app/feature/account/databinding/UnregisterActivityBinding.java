/*
 * Binds activity_unregister by finding the status bar spacer and the fragment container through
 * mapBindings. The root is not exposed. The layout has no variables, so invalidating and rebinding
 * change nothing.
 */
package app.feature.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvalia.vinchat.R;

/**
 * Binds activity_unregister: a status-bar spacer above the fragment container.
 */
public class UnregisterActivityBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 and 2 must be unique and below 3, the count passed to mapBindings. Slot 0 is the
    // root.
    sViewsWithIds.put(R.id.statusBar, 1);
    sViewsWithIds.put(R.id.container, 2);
  }

  @NonNull
  public final View statusBar;

  @NonNull
  public final FrameLayout container;

  public UnregisterActivityBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // 3 slots: the root at 0, the status bar at 1 and the container at 2.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
  }

  public UnregisterActivityBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0);
    // The indexes here must match the slots above. For example, container reads bindings[2]
    // because R.id.container maps to 2.
    this.statusBar = (View) bindings[1];
    this.container = (FrameLayout) bindings[2];
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // No dirty state is kept, so this always reports nothing pending.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}

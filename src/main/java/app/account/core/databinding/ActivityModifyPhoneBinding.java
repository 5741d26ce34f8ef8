/*
 * Binds the modify-phone activity layout, exposing its title bar and the NoScrollViewPager that
 * carries the pages; no variables or expressions are declared, so binding only holds the views.
 */
package app.account.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvalia.vinchat.R;

import app.account.core.widget.NoScrollViewPager;

/**
 * Binds activity_modify_phone: the title bar and the three-page pager.
 */
public class ActivityModifyPhoneBinding extends ViewDataBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids map to array slots; slot 0 is kept for the root, so these two take slots 1 and 2.
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.viewPager, 2);
  }

  @NonNull
  public final View titleBar;

  @NonNull
  public final NoScrollViewPager viewPager;

  public ActivityModifyPhoneBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Three slots cover the root at 0 plus the two ids mapped above.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
  }

  public ActivityModifyPhoneBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0);
    // The title bar is held only as a plain View, so callers needing a specific type must cast.
    this.titleBar = (View) bindings[1];
    this.viewPager = (NoScrollViewPager) bindings[2];
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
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

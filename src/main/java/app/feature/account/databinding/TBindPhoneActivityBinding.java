/*
 * Binds activity_t_bind_phone, whose only bound view is its root FrameLayout, the container. The
 * class keeps an activity reference but has no dirty flags, and its executeBindings is empty.
 */
package app.feature.account.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds activity_t_bind_phone: the root FrameLayout is the fragment container; variable activity.
 */
public class TBindPhoneActivityBinding extends ViewDataBinding {
  /**
   * The map stays empty because only the root is bound.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  public final FrameLayout container;

  @Nullable
  public Activity mActivity;

  public TBindPhoneActivityBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // 1 slot: the root at 0, with no ids to map.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 1, null, sViewsWithIds));
  }

  public TBindPhoneActivityBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0);
    // The container is the root view itself, at slot 0.
    this.container = (FrameLayout) bindings[0];
    setRootTag(_root);
    invalidateAll();
  }

  /**
   * This only stores the reference. It raises no flag and requests no rebind.
   */
  public void setActivity(@Nullable Activity activity) {
    this.mActivity = activity;
  }

  @Override
  public void invalidateAll() {
    // This only schedules a rebind, and with executeBindings empty that rebind changes nothing.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // With no dirty state this always reports nothing pending, even just after invalidateAll.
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

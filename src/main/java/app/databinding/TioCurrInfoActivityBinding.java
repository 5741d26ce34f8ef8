/*
 * Fills the personal info bindings from one mapBindings pass into eleven slots: the root at 0 and
 * ten id'd views at 1 to 10. The array constructor casts the ten views and hands them to
 * CurrInfoBinding in a single call. After that the class keeps only one dirty bit: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it. With no variable or observed
 * field, a rebind leaves every view as the screen set it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

/**
 * Binds tio_curr_info_activity (written like the data binding compiler's output): the root at slot 0 and one
 * slot per view with an id. No variables, so only one dirty bit is used.
 */
public class TioCurrInfoActivityBinding extends CurrInfoBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final LinearLayout mboundView0;

  static {
    // Each index is the slot that mapBindings fills for that id; the length passed below must
    // exceed the highest index, here 10, so it is 11.
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.toolbar, 1);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.avatar_item, 2);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.avatar_image, 3);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.nick_item, 4);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.nick_view, 5);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.sex_item, 6);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.sex_view, 7);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.sign_item, 8);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.sign_view, 9);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.level_view, 10);
  }

  public TioCurrInfoActivityBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 11, sIncludes, sViewsWithIds));
  }

  public TioCurrInfoActivityBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // A slot whose view is not of the type cast here throws ClassCastException during
    // construction, before any base field is set.
    super(_bindingComponent, _root, 0, (WtTitleBar) bindings[1], (RelativeLayout) bindings[2], (TioImageView) bindings[3], (RelativeLayout) bindings[4], (TextView) bindings[5], (RelativeLayout) bindings[6], (TextView) bindings[7], (RelativeLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
    mboundView0 = (LinearLayout) bindings[0];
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clears the flag under the same lock that invalidateAll and hasPendingBindings take, so a
      // check from another thread sees either the old value or the new one.
      mDirtyFlags = 0L;
    }
  }
}

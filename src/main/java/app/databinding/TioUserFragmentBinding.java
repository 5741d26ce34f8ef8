/*
 * Connects the me tab layout to UserFragmentBinding. The static table gives eight view ids slots 1
 * to 8, and mapBindings fills a nine-slot array from the inflated tree. The three-argument
 * constructor casts each slot in the base constructor's parameter order and keeps slot 0 as the
 * root LinearLayout. With no variables, mDirtyFlags only records whether a rebind is pending;
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it under the same
 * lock.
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

/**
 * Binds tio_user_fragment (written like the data binding compiler's output): the root at slot 0 and one
 * slot per view with an id. No variables, so only one dirty bit is used.
 */
public class TioUserFragmentBinding extends UserFragmentBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final LinearLayout mboundView0;

  static {
    // Slot numbers follow the base constructor's argument order, status bar first and settings row
    // last. Changing one side without the other still compiles but passes the wrong views.
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.status_bar, 1);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.iv_avatar, 2);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.tv_nick, 3);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.tv_phone, 4);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.account_item, 5);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.wallet_item, 6);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.qr_code_item, 7);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.settings_item, 8);
  }

  public TioUserFragmentBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
  }

  public TioUserFragmentBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Slot 1 is cast only to View, so the status bar may be any view type; the other slots need
    // their exact classes or a subclass.
    super(_bindingComponent, _root, 0, (View) bindings[1], (TioImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (RelativeLayout) bindings[5], (RelativeLayout) bindings[6], (RelativeLayout) bindings[7], (RelativeLayout) bindings[8]);
    mboundView0 = (LinearLayout) bindings[0];
    // Clearing the root's tag first lets setRootTag store this binding there instead.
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
      mDirtyFlags = 0L;
    }
  }
}

/*
 * Turns the inflated layout into typed view fields in one pass: the short constructor has
 * ViewDataBinding.mapBindings walk the view tree into a five-slot array, and the array constructor
 * casts each slot into its field. After that, one dirty flag records whether a rebind is pending.
 * invalidateAll sets the flag and asks for a rebind, and executeBindings clears it without
 * touching any view. No variable or observed field is handled, so only the screen that holds the
 * binding fills these views.
 */
package app.core.qrcode.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

/**
 * Binds activity_qrcode_my (written like the data binding compiler's output): title bar, the user's avatar, nick and QR code.
 * No variables, so only one dirty bit is used.
 */
public class MyQRCodeViewBinding extends ViewDataBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 1 before
   * anything reads it.
   */
  public long mDirtyFlags = -1L;
  public final LinearLayout mboundView0;
  public final WtTitleBar titleBar;
  public final TioImageView ivAvatar;
  public final TextView tvNick;
  public final ImageView ivQrcode;

  static {
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.titleBar, 1);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.iv_avatar, 2);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.tv_nick, 3);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.iv_qrcode, 4);
  }

  public MyQRCodeViewBinding(DataBindingComponent _bindingComponent, View _root) {
    // Five slots: the root takes slot 0 and the four ids take 1 to 4, so the length is one more
    // than the highest index.
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
  }

  public MyQRCodeViewBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 0);
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
    titleBar = (WtTitleBar) bindings[1];
    ivAvatar = (TioImageView) bindings[2];
    tvNick = (TextView) bindings[3];
    ivQrcode = (ImageView) bindings[4];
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

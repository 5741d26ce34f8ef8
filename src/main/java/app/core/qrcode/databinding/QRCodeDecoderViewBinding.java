/*
 * Maps the decoder layout into a six-slot array and hands slots 1 to 5 to the base class, which
 * keeps them as its public fields; only the root stays here. invalidateAll marks the single dirty
 * bit and asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is still set. No variable or observed field exists, so a rebind changes no view.
 */
package app.core.qrcode.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

/**
 * Binds activity_qrcode_decoder (written like the data binding compiler's output): the root at slot 0 and one
 * slot per view with an id. No variables, so only one dirty bit is used.
 */
public class QRCodeDecoderViewBinding extends QRCodeDecoderBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final LinearLayout mboundView0;

  static {
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.titleBar, 1);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.content_view, 2);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.zxing_view, 3);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.tv_title, 4);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.btn_my_qrcode, 5);
  }

  public QRCodeDecoderViewBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
  }

  public QRCodeDecoderViewBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // The casts run in the base constructor's parameter order. If the view at one of these ids
    // changes type in the layout, construction fails here with ClassCastException.
    super(_bindingComponent, _root, 0, (WtTitleBar) bindings[1], (FrameLayout) bindings[2], (ZXingView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
    mboundView0 = (LinearLayout) bindings[0];
    // Removes any plain tag on the root; setRootTag then stores this binding on the root under its
    // own tag id.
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

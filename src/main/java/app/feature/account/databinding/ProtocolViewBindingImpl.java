/*
 * Finds the protocol_view views through mapBindings and keeps one dirty bit for its single
 * variable, the ProtocolView. setView and invalidateAll set that bit and request a rebind.
 * executeBindings then clears it and sets all four click listeners from the current view. Both
 * steps change the flag only while holding the lock on this object.
 */
package app.feature.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cyvalia.account.widget.ProtocolView;
import com.cyvalia.vinchat.R;

public class ProtocolViewBindingImpl extends ProtocolViewBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These slots must match the casts of bindings[1] to bindings[4] in the constructor. Slot 0 is
    // the root, which needs no id.
    sViewsWithIds.put(R.id.agreeCheckBox, 1);
    sViewsWithIds.put(R.id.tv_agree, 2);
    sViewsWithIds.put(R.id.tv_userAgreement, 3);
    sViewsWithIds.put(R.id.tv_privacy, 4);
  }

  public long mDirtyFlags = -1L;
  public final LinearLayout mboundView0;
  public ProtocolView mView;

  public ProtocolViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root at 0 plus the four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ProtocolViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
    // The root LinearLayout gets no field in the base class, so it is only kept here.
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit stands for the single variable. Setting it marks a pending rebind, which also
      // replaces the initial -1.
      mDirtyFlags = 0x1L;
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
  public void setView(ProtocolView view) {
    this.mView = view;
    synchronized (this) {
      // The flag is raised under the lock, but mView is written before it without the lock.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared in one locked step. A setView that runs during the rest
      // of this method raises the bit again, so its rebind is not lost.
      mDirtyFlags = 0L;
    }
    ProtocolView view = mView;
    if ((dirtyFlags & 0x1L) != 0) {
      // With no view, each listener is set to null. With a view, each method reference is bound to
      // the instance read into view, so a later setView only takes effect after the next rebind.
      agreeCheckBox.setOnClickListener(view == null ? null : view::toggleAgreed);
      tvAgree.setOnClickListener(view == null ? null : view::toggleAgreed);
      tvUserAgreement.setOnClickListener(view == null ? null : view::openUserAgreement);
      tvPrivacy.setOnClickListener(view == null ? null : view::openPrivacy);
    }
  }
}

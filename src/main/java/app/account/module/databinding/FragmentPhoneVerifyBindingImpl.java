/*
 * Binds the phone-verify layout to a PhoneVerifyFragment. Bits 0 to 2 of mDirtyFlags belong to the
 * fragment's codeInput, oldPhoneInput and sendingFlag, and bit 3 belongs to the fragment itself.
 * Setters and field changes only set bits and request a rebind. executeBindings clears the bits,
 * shows both inputs, enables resend from sendingFlag and, when bit 3 is set, reattaches the
 * listeners.
 */
package app.account.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cyvalia.vinchat.R;
import app.account.module.feature.phone.PhoneVerifyFragment;

public class FragmentPhoneVerifyBindingImpl extends FragmentPhoneVerifyBinding {
  /**
   * No included layouts.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layoutContent, 1);
    sViewsWithIds.put(R.id.layoutOldPhone, 2);
    sViewsWithIds.put(R.id.et_oldPhone, 3);
    sViewsWithIds.put(R.id.et_code, 4);
    sViewsWithIds.put(R.id.tvResend, 5);
    sViewsWithIds.put(R.id.tv_next, 6);
  }

  /**
   * All bits set until the constructor's invalidateAll sets 0xf.
   */
  public long mDirtyFlags = -1L;
  public final FrameLayout mboundView0;
  public PhoneVerifyFragment mFragment;

  public FragmentPhoneVerifyBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root frame at index 0 and the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentPhoneVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed fields, matching the three registrations in executeBindings.
    super(bindingComponent, root, 3, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (EditText) bindings[3], (EditText) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
    mboundView0 = (FrameLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0xf sets bits 0 to 3, so every field and the listeners are rebound.
      mDirtyFlags = 0xfL;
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
  public void setFragment(PhoneVerifyFragment fragment) {
    this.mFragment = fragment;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0, 1 and 2 are the observed fields; anything else is left unhandled.
    if (localFieldId < 3) {
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock; a change during the pass sets a new bit and schedules
      // another pass.
      mDirtyFlags = 0L;
    }
    PhoneVerifyFragment fragment = mFragment;
    ObservableField<String> codeInput = fragment == null ? null : fragment.codeInput;
    ObservableField<String> oldPhoneInput = fragment == null ? null : fragment.oldPhoneInput;
    ObservableField<Boolean> sendingFlag = fragment == null ? null : fragment.sendingFlag;
    // Registration ids follow the dirty bits: 0 for the code, 1 for the old phone, 2 for the
    // sending flag; a null field drops the observation.
    updateRegistration(0, codeInput);
    updateRegistration(1, oldPhoneInput);
    updateRegistration(2, sendingFlag);
    TextViewBindingAdapter.setText(etCode, codeInput == null ? null : codeInput.get());
    TextViewBindingAdapter.setText(etOldPhone, oldPhoneInput == null ? null : oldPhoneInput.get());
    // Without a fragment sendingFlag is null and resend stays enabled; TRUE disables it, and FALSE
    // or null enables it again.
    tvResend.setEnabled(sendingFlag == null || !Boolean.TRUE.equals(sendingFlag.get()));
    // Only a new fragment (bit 3) replaces the listeners; a sendingFlag change alone (flags 0x4)
    // just refreshes the enabled state and the texts.
    if ((dirtyFlags & 0x8L) != 0) {
      tvNext.setOnClickListener(fragment == null ? null : fragment::onNextClick);
      tvResend.setOnClickListener(fragment == null ? null : fragment::onResendClick);
      TextViewBindingAdapter.setTextWatcher(etCode, null, null, null, fragment == null ? null
          : () -> fragment.codeInput.set(TextViewBindingAdapter.getTextString(etCode)));
      TextViewBindingAdapter.setTextWatcher(etOldPhone, null, null, null, fragment == null ? null
          : () -> fragment.oldPhoneInput.set(TextViewBindingAdapter.getTextString(etOldPhone)));
    }
  }
}

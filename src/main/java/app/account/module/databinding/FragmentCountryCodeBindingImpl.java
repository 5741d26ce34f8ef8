/*
 * Binds the country-code phone layout to a CountryCodeFragment: the phone EditText shows and
 * writes back the fragment's phoneInput, and the confirm label calls onConfirmClick. setFragment
 * and phoneInput changes only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and applies them. Bit 0 stands for phoneInput and bit 1 for the
 * fragment.
 */
package app.account.module.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cyvalia.vinchat.R;
import app.account.module.feature.phone.CountryCodeFragment;

public class FragmentCountryCodeBindingImpl extends FragmentCountryCodeBinding {
  /**
   * No included layouts, so mapBindings gets null here.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layoutContent, 1);
    sViewsWithIds.put(R.id.spinner_country, 2);
    sViewsWithIds.put(R.id.et_phone, 3);
    sViewsWithIds.put(R.id.tv_confirm, 4);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to the two bits in
   * use.
   */
  public long mDirtyFlags = -1L;
  public final FrameLayout mboundView0;
  public CountryCodeFragment mFragment;

  public FragmentCountryCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: index 0 for the root frame plus the four ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentCountryCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (LinearLayout) bindings[1], (Spinner) bindings[2], (EditText) bindings[3], (TextView) bindings[4]);
    mboundView0 = (FrameLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x3 marks both phoneInput (bit 0) and the fragment (bit 1), so the next pass rebinds the
      // text and the listeners.
      mDirtyFlags = 0x3L;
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
  public void setFragment(CountryCodeFragment fragment) {
    this.mFragment = fragment;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists; any other id is reported as unhandled.
    if (localFieldId < 1) {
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
      // Flags are read and cleared under the lock, so a change arriving mid-pass sets a fresh bit
      // and schedules another pass.
      mDirtyFlags = 0L;
    }
    CountryCodeFragment fragment = mFragment;
    ObservableField<String> phoneInput = fragment == null ? null : fragment.phoneInput;
    // Moves the observation to the current fragment's field, or drops it when there is no
    // fragment.
    updateRegistration(0, phoneInput);
    // The text is pushed on every pass; the adapter leaves the view alone when it already holds
    // the same text, so the watcher's write-back does not loop.
    TextViewBindingAdapter.setText(etPhone, phoneInput == null ? null : phoneInput.get());
    // Listeners depend only on the fragment, so they are replaced only when bit 1 is set; a
    // phoneInput change alone (flags 0x1) only updates the text.
    if ((dirtyFlags & 0x2L) != 0) {
      tvConfirm.setOnClickListener(fragment == null ? null : fragment::onConfirmClick);
      TextViewBindingAdapter.setTextWatcher(etPhone, null, null, null, fragment == null ? null
          : () -> fragment.phoneInput.set(TextViewBindingAdapter.getTextString(etPhone)));
    }
  }
}

/*
 * Binds the retrieve-password fragment layout to a RetrievePwdFragment. Dirty bit 0 marks a change
 * in the fragment's account ObservableField and bit 1 a new fragment; invalidateAll sets both.
 * executeBindings copies and clears the flags under the lock, re-registers the account field,
 * writes its text into the EditText, and only when bit 1 is set, rewires the next button and a
 * text watcher that writes typed text back to the field, giving two-way binding.
 */
package app.account.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cyvalia.vinchat.R;
import app.account.main.feature.retrievepwd.RetrievePwdFragment;

public class FragmentRetrievePwdBindingImpl extends FragmentRetrievePwdBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 3 go to views found by id; slot 0 is the root.
    sViewsWithIds.put(R.id.topView, 1);
    sViewsWithIds.put(R.id.et_account, 2);
    sViewsWithIds.put(R.id.tv_next, 3);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows this to 0x3.
   */
  public long mDirtyFlags = -1L;
  public final LinearLayout mboundView0;
  public RetrievePwdFragment mFragment;

  public FragmentRetrievePwdBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentRetrievePwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, the account observable; views in slots 1 to 3 go to the base class.
    super(bindingComponent, root, 1, (TextView) bindings[1], (EditText) bindings[2], (TextView) bindings[3]);
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x3 sets bit 0 for account and bit 1 for the fragment, so the first pass wires everything.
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
    // Returns false for every id, so the fragment can only be set through setFragment.
    return false;
  }

  @Override
  public void setFragment(RetrievePwdFragment fragment) {
    this.mFragment = fragment;
    synchronized (this) {
      // Bit 1 alone: a new fragment needs the listeners rewired as well as the text refreshed.
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field 0, the account observable, is watched; 1L << 0 gives 0x1, and returning true
    // requests a rebind.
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
      mDirtyFlags = 0L;
    }
    RetrievePwdFragment fragment = mFragment;
    ObservableField<String> account = fragment == null ? null : fragment.account;
    // Replaces whatever was watched in slot 0, so changes to a previous fragment's field stop
    // dirtying this binding.
    updateRegistration(0, account);
    // The text is refreshed on every pass, whichever bits were set.
    TextViewBindingAdapter.setText(etAccount, account == null ? null : account.get());
    // Listeners depend only on the fragment, so they are redone only after setFragment or
    // invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {
      tvNext.setOnClickListener(fragment == null ? null : fragment::onNextClick);
      // Typed text is written back into fragment.account; that change sets bit 0 and triggers a
      // rebind, which writes the same text to the view.
      TextViewBindingAdapter.setTextWatcher(etAccount, null, null, null, fragment == null ? null
          : () -> fragment.account.set(TextViewBindingAdapter.getTextString(etAccount)));
    }
  }
}

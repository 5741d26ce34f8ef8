/*
 * Keeps the page's views and its OldPhoneVerifyFragment in step. The constructor installs the text
 * watchers and click listeners once. They look up mFragment at each event, so setFragment only
 * swaps the reference and marks the binding dirty. A single boolean replaces per-field dirty bits:
 * any fragment or field change sets it. executeBindings then re-registers the three observed
 * fields and copies their values into the views.
 */
package app.account.module.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvalia.vinchat.R;

import app.common.android.listener.SimpleTextWatcher;
import app.account.module.feature.modify.sms.OldPhoneVerifyFragment;

/**
 * Binds fragment_old_phone_verify (both phone pages) to its variable fragment: phone and code
 * inputs both ways with phoneInput / codeInput, the get-code label disabled while sendingFlag is
 * set, clicks to onGetCodeClick / onChangePhoneClick.
 */
public class FragmentOldPhoneVerifyBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_step1, 1);
    sViewsWithIds.put(R.id.tv_step1, 2);
    sViewsWithIds.put(R.id.line_step1, 3);
    sViewsWithIds.put(R.id.iv_step2, 4);
    sViewsWithIds.put(R.id.tv_step2, 5);
    sViewsWithIds.put(R.id.line_step2, 6);
    sViewsWithIds.put(R.id.iv_step3, 7);
    sViewsWithIds.put(R.id.tv_step3, 8);
    sViewsWithIds.put(R.id.tv_tip, 9);
    sViewsWithIds.put(R.id.et_phone, 10);
    sViewsWithIds.put(R.id.et_code, 11);
    sViewsWithIds.put(R.id.tv_getCode, 12);
    sViewsWithIds.put(R.id.btn_next, 13);
  }

  @NonNull public final ImageView ivStep1;
  @NonNull public final ImageView ivStep2;
  @NonNull public final ImageView ivStep3;
  @NonNull public final TextView tvStep1;
  @NonNull public final TextView tvStep2;
  @NonNull public final TextView tvStep3;
  @NonNull public final View lineStep1;
  @NonNull public final View lineStep2;
  @NonNull public final TextView tvTip;
  @NonNull public final EditText etPhone;
  @NonNull public final EditText etCode;
  @NonNull public final TextView tvGetCode;
  @NonNull public final TextView btnNext;

  @Nullable
  public OldPhoneVerifyFragment mFragment;
  /**
   * Starts true so a pass is pending even before the constructor's invalidateAll.
   */
  public boolean mDirty = true;

  public FragmentOldPhoneVerifyBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
    // Fourteen slots: the root plus the thirteen ids above.
    this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 14, null, sViewsWithIds));
  }

  public FragmentOldPhoneVerifyBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // three observed fields: phoneInput, codeInput, sendingFlag
    super(_bindingComponent, _root, 3);
    this.ivStep1 = (ImageView) bindings[1];
    this.tvStep1 = (TextView) bindings[2];
    this.lineStep1 = (View) bindings[3];
    this.ivStep2 = (ImageView) bindings[4];
    this.tvStep2 = (TextView) bindings[5];
    this.lineStep2 = (View) bindings[6];
    this.ivStep3 = (ImageView) bindings[7];
    this.tvStep3 = (TextView) bindings[8];
    this.tvTip = (TextView) bindings[9];
    this.etPhone = (EditText) bindings[10];
    this.etCode = (EditText) bindings[11];
    this.tvGetCode = (TextView) bindings[12];
    this.btnNext = (TextView) bindings[13];
    // Until a fragment is set, typing is not stored anywhere; afterwards each edit is copied into
    // phoneInput.
    etPhone.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        if (mFragment != null) mFragment.phoneInput.set(s.toString());
      }
    });
    etCode.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        if (mFragment != null) mFragment.codeInput.set(s.toString());
      }
    });
    // Clicks before setFragment are ignored.
    tvGetCode.setOnClickListener(v -> {
      if (mFragment != null) mFragment.onGetCodeClick(v);
    });
    btnNext.setOnClickListener(v -> {
      if (mFragment != null) mFragment.onChangePhoneClick(v);
    });
    setRootTag(_root);
    invalidateAll();
  }

  /**
   * A new fragment brings new field objects, so the whole binding is redone.
   */
  public void setFragment(@Nullable OldPhoneVerifyFragment fragment) {
    this.mFragment = fragment;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  /**
   * Any change of an observed field rebinds.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      mDirty = true;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before reading the fragment, so a field change during the pass marks the binding
      // dirty again.
      mDirty = false;
    }
    OldPhoneVerifyFragment fragment = mFragment;
    // Without a fragment the views keep what they show and the registrations are left as they are.
    if (fragment == null) return;
    // Slots 0 to 2 match the three observed fields given to the super constructor; re-registering
    // moves the observation to the current fragment's fields.
    updateRegistration(0, fragment.phoneInput);
    updateRegistration(1, fragment.codeInput);
    updateRegistration(2, fragment.sendingFlag);
    setIfChanged(etPhone, fragment.phoneInput.get());
    setIfChanged(etCode, fragment.codeInput.get());
    // Enabled unless sendingFlag holds TRUE; null and FALSE both leave it clickable.
    tvGetCode.setEnabled(!Boolean.TRUE.equals(fragment.sendingFlag.get()));
  }

  /**
   * Writes only when the text differs, with null shown as empty: an unconditional setText would
   * fire the watcher and put the cursor back at the start on every pass.
   */
  private static void setIfChanged(EditText view, String text) {
    String value = text == null ? "" : text;
    if (!value.equals(view.getText().toString())) {
      view.setText(value);
    }
  }
}

/*
 * Concrete binding for the registration layout. Nineteen view ids map to slots 1 to 19, and
 * mapBindings fills a 20-slot array with the ConstraintLayout root in slot 0. The three-argument
 * constructor casts each slot to its widget type, hands them to the superclass in its parameter
 * order, tags the root and marks the binding dirty. With no variables, a rebind only clears that
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.edittext.TioEditText;

public class RegisterBindingImpl extends RegisterBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Read and written only inside synchronized blocks, so invalidateAll and executeBindings see a
   * consistent value across threads.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;

  static {
    // The slots follow the order of this list: the email, nickname and password groups come first,
    // then the protocol row and finally the two buttons.
    sViewsWithIds.put(R.id.iv_topBg, 1);
    sViewsWithIds.put(R.id.tv_pageDesc, 2);
    sViewsWithIds.put(R.id.iv_logo, 3);
    sViewsWithIds.put(R.id.tv_emailTxt, 4);
    sViewsWithIds.put(R.id.edit_register_account, 5);
    sViewsWithIds.put(R.id.v_emailLine, 6);
    sViewsWithIds.put(R.id.tv_nickTxt, 7);
    sViewsWithIds.put(R.id.edit_register_nick, 8);
    sViewsWithIds.put(R.id.v_nickLine, 9);
    sViewsWithIds.put(R.id.tv_pwdTxt, 10);
    sViewsWithIds.put(R.id.edit_register_password, 11);
    sViewsWithIds.put(R.id.v_pwdLine, 12);
    sViewsWithIds.put(R.id.protocol_ll, 13);
    sViewsWithIds.put(R.id.protocol_checkBox, 14);
    sViewsWithIds.put(R.id.protocol_tv_agree, 15);
    sViewsWithIds.put(R.id.protocol_xieyi, 16);
    sViewsWithIds.put(R.id.protocol_zhengce, 17);
    sViewsWithIds.put(R.id.button_register_button, 18);
    sViewsWithIds.put(R.id.button_register_login, 19);
  }

  public RegisterBindingImpl(final DataBindingComponent _bindingComponent, final View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 20, sIncludes, sViewsWithIds));
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  public RegisterBindingImpl(final DataBindingComponent _bindingComponent, final View _root,
      final Object[] bindings) {
    // Casts are listed in superclass parameter order, not slot order. The two buttons in slots 18
    // and 19 come first, then the inputs in slots 5, 8 and 11. A slot holding a different widget
    // type than its cast throws ClassCastException.
    super(_bindingComponent, _root, 0, (TextView) bindings[18], (TextView) bindings[19],
        (TioEditText) bindings[5], (TioEditText) bindings[8], (TioEditText) bindings[11],
        (ImageView) bindings[3], (ImageView) bindings[1], (CheckBox) bindings[14],
        (LinearLayout) bindings[13], (TextView) bindings[15], (TextView) bindings[16],
        (TextView) bindings[17], (TextView) bindings[4], (TextView) bindings[7],
        (TextView) bindings[2], (TextView) bindings[10], (View) bindings[6], (View) bindings[9],
        (View) bindings[12]);
    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(_root);
    // Runs last, after the superclass fields exist. It sets the flag to 1 and asks for a rebind,
    // which here only resets the flag to 0.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }
}

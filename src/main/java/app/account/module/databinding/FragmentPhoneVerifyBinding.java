/*
 * Abstract binding of the phone-verify layout: it holds the six views and leaves setFragment, and
 * with it the binding logic, to a subclass.
 */
package app.account.module.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.account.module.feature.phone.PhoneVerifyFragment;

/**
 * Binding of fragment_phone_verify: code and old phone inputs two-way with the fragment's fields; resend is disabled while sendingFlag is true.
 */
public abstract class FragmentPhoneVerifyBinding extends ViewDataBinding {
  public final LinearLayout layoutContent;
  public final LinearLayout layoutOldPhone;
  public final EditText etOldPhone;
  public final EditText etCode;
  public final TextView tvResend;
  public final TextView tvNext;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views come from
   * the subclass's mapped bindings array.
   */
  public FragmentPhoneVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutContent,
      LinearLayout layoutOldPhone,
      EditText etOldPhone,
      EditText etCode,
      TextView tvResend,
      TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.layoutOldPhone = layoutOldPhone;
    this.etOldPhone = etOldPhone;
    this.etCode = etCode;
    this.tvResend = tvResend;
    this.tvNext = tvNext;
  }

  /**
   * Implemented to store the fragment and schedule a rebind that wires its fields and clicks to
   * these views.
   */
  public abstract void setFragment(PhoneVerifyFragment fragment);
}

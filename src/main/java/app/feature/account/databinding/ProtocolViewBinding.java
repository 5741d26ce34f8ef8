/*
 * Declares the views of protocol_view for its binding implementation, plus setView, which links
 * them to a ProtocolView's handlers.
 */
package app.feature.account.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.cyvalia.account.widget.ProtocolView;

/**
 * Binding of protocol_view: the agree box and its links call the view's handlers.
 */
public abstract class ProtocolViewBinding extends ViewDataBinding {
  public final ImageView agreeCheckBox;
  public final TextView tvAgree;
  public final TextView tvUserAgreement;
  public final TextView tvPrivacy;

  /**
   * The implementation passes these in slot order 1 to 4. Because three of them are TextViews,
   * swapping two of them would still compile.
   */
  public ProtocolViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView agreeCheckBox,
      TextView tvAgree,
      TextView tvUserAgreement,
      TextView tvPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheckBox = agreeCheckBox;
    this.tvAgree = tvAgree;
    this.tvUserAgreement = tvUserAgreement;
    this.tvPrivacy = tvPrivacy;
  }

  /**
   * The implementation stores the view and schedules a rebind that sets the click listeners.
   */
  public abstract void setView(ProtocolView view);
}

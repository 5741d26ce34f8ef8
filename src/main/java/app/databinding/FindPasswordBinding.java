/*
 * Abstract view holder for the find-password screen. A concrete subclass locates the views and
 * passes them to this constructor. The constructor hands the binding component, root and local
 * field count to ViewDataBinding, then stores the find button, account input, back image and email
 * underline as public final fields for screen code to use.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.widget.edittext.TioEditText;

public abstract class FindPasswordBinding extends ViewDataBinding {
  public final TextView buttonFind;
  public final TioEditText editAccount;
  public final ImageView ivBackBtn;
  public final View vEmailLine;

  public FindPasswordBinding(
      final Object _bindingComponent,
      final View _root,
      final int _localFieldCount,
      final TextView buttonFind,
      final TioEditText editAccount,
      final ImageView ivBackBtn,
      final ImageView ivLogo,
      final ImageView ivTopBg,
      final TextView tvEmailTxt,
      final TextView tvPageDesc,
      final View vEmailLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonFind = buttonFind;
    this.editAccount = editAccount;
    this.ivBackBtn = ivBackBtn;
    this.vEmailLine = vEmailLine;
  }
}

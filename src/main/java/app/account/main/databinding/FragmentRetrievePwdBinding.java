/*
 * Abstract binding for the retrieve-password fragment layout: it holds the header, the account
 * EditText and the next button, and leaves to the generated subclass how a RetrievePwdFragment is
 * wired to them.
 */
package app.account.main.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.account.main.feature.retrievepwd.RetrievePwdFragment;

/**
 * Binding of fragment_retrieve_pwd: account input two-way with fragment.account; next calls fragment.onNextClick.
 */
public abstract class FragmentRetrievePwdBinding extends ViewDataBinding {
  public final TextView topView;
  public final EditText etAccount;
  public final TextView tvNext;

  public FragmentRetrievePwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView topView,
      EditText etAccount,
      TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topView = topView;
    this.etAccount = etAccount;
    this.tvNext = tvNext;
  }

  /**
   * Takes the fragment whose account field and click handler the layout binds to; the subclass
   * schedules a rebind.
   */
  public abstract void setFragment(RetrievePwdFragment fragment);
}

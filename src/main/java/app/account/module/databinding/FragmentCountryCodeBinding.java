/*
 * Abstract binding for the country-code fragment layout: it holds the content container, the
 * country Spinner, the phone EditText and the confirm button, and leaves wiring a
 * CountryCodeFragment to them to the generated subclass, which sets the phone text and the confirm
 * handler.
 */
package app.account.module.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.account.module.feature.phone.CountryCodeFragment;

/**
 * Binding of fragment_country_code: phone input two-way with fragment.phoneInput; confirm calls fragment.onConfirmClick.
 */
public abstract class FragmentCountryCodeBinding extends ViewDataBinding {
  public final LinearLayout layoutContent;
  public final Spinner spinnerCountry;
  public final EditText etPhone;
  public final TextView tvConfirm;

  /**
   * The views are passed in already cast by the subclass that mapped them.
   */
  public FragmentCountryCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutContent,
      Spinner spinnerCountry,
      EditText etPhone,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.spinnerCountry = spinnerCountry;
    this.etPhone = etPhone;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Takes the fragment whose phoneInput and onConfirmClick the layout binds to.
   */
  public abstract void setFragment(CountryCodeFragment fragment);
}

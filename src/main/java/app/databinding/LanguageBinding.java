/*
 * Abstract binding base for a layout with two selectable language rows, each with a check image,
 * plus several labels and a title bar. Of the eleven views passed in, it keeps five.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

public abstract class LanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView enCheck;

  @NonNull
  public final ImageView vnCheck;

  @NonNull
  public final RelativeLayout enLanguageRow;

  @NonNull
  public final RelativeLayout vnLanguageRow;

  @NonNull
  public final TextView setLanguageLabel;

  /**
   * Field names differ from the parameter names: enLanguageRow comes from rlEnLanguage and
   * setLanguageLabel from tvSetLanguage. rlLabelLanguage, rlSetLanguage, titleBar and the other
   * three TextViews are dropped.
   */
  public LanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEnCheck, ImageView ivVnCheck, RelativeLayout rlEnLanguage,
      RelativeLayout rlLabelLanguage, RelativeLayout rlSetLanguage, RelativeLayout rlVnLanguage,
      WtTitleBar titleBar, TextView tvEnLanguage, TextView tvSelectLanguage,
      TextView tvSetLanguage, TextView tvVnLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enCheck = ivEnCheck;
    this.vnCheck = ivVnCheck;
    this.enLanguageRow = rlEnLanguage;
    this.vnLanguageRow = rlVnLanguage;
    this.setLanguageLabel = tvSetLanguage;
  }
}

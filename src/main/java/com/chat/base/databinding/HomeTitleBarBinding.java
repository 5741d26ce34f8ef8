package com.chat.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the home title bar: the title and the search and menu buttons.
 */
public abstract class HomeTitleBarBinding extends ViewDataBinding {
  public final TextView titleText;
  public final ImageView searchButton;
  public final ImageView menuButton;

  public HomeTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      ImageView searchButton,
      ImageView menuButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.searchButton = searchButton;
    this.menuButton = menuButton;
  }
}

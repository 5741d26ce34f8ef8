/*
 * Holds the five title bar views that a binding subclass hands over at construction. The fields
 * are final and set once, in constructor order.
 */
package com.chat.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the chat title bar: back, title, subtitle, call and more buttons.
 */
public abstract class SessionTitleBarBinding extends ViewDataBinding {
  public final ImageView backButton;
  public final TextView titleView;
  public final TextView subtitleView;
  public final ImageView phoneButton;
  public final ImageView moreButton;

  public SessionTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      TextView titleView,
      TextView subtitleView,
      ImageView phoneButton,
      ImageView moreButton) {
    // The base binding receives the component, the root view and the count of local fields before
    // the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.phoneButton = phoneButton;
    this.moreButton = moreButton;
  }
}

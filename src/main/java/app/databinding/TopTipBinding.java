/*
 * Abstract binding base for a top tip layout that keeps the background view; the tip TextView is
 * accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TopTipBinding extends ViewDataBinding {
  @NonNull
  public final View topBg;

  public TopTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTopTip, View topBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBg = topBg;
  }
}

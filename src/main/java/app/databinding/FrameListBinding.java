/*
 * Abstract binding base for a layout with a text input, a frame, a search row and a title bar. It
 * keeps only the input and the frame as fields; the other two views reach the constructor but are
 * not stored, so subclasses must still pass all four in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.nortanex.androidutils.widget.edittext.TioEditText;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

public abstract class FrameListBinding extends ViewDataBinding {
  @NonNull
  public final TioEditText etInput;

  @NonNull
  public final FrameLayout frameLayout;

  public FrameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TioEditText etInput, FrameLayout frameLayout, LinearLayout llSearch, WtTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.frameLayout = frameLayout;
  }
}

package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nortanex.androidutils.widget.edittext.TioEditText;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

/**
 * Base for the search list layout.
 */
public abstract class SearchListBinding extends ViewDataBinding {
  public final TioEditText etInput;
  public final RecyclerView recyclerView;
  public final FrameLayout statusBar;
  public final WtTitleBar titleBar;

  /**
   * llSearch is accepted but not stored. Parameters are in alphabetical order, and swapping two
   * same-typed arguments would still compile.
   */
  public SearchListBinding(
      final Object _bindingComponent,
      final View _root,
      final int _localFieldCount,
      final TioEditText etInput,
      final LinearLayout llSearch,
      final RecyclerView recyclerView,
      final FrameLayout statusBar,
      final WtTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
  }
}

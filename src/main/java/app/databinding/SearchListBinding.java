package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nortanex.androidutils.widget.edittext.TioEditText;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

/**
 * Base for the search list layout. Keeps the input, the list, the status bar and the title bar;
 * llSearch is accepted by the constructor but not stored.
 */
public abstract class SearchListBinding extends ViewDataBinding {
  @NonNull
  public final TioEditText etInput;

  @NonNull
  public final RecyclerView recyclerView;

  public final FrameLayout statusBar;
  public final WtTitleBar titleBar;

  /**
   * Parameters are in alphabetical order, and swapping two same-typed arguments would still
   * compile.
   */
  public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TioEditText etInput, LinearLayout llSearch, RecyclerView recyclerView, FrameLayout statusBar,
      WtTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
  }
}

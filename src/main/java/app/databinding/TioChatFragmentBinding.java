/*
 * Abstract binding for the chat fragment layout, exposing a RecyclerView and the refresh view as
 * public final fields. Its inflate overloads hand the tio_chat_fragment resource to
 * ViewDataBinding.inflateInternal, which creates the concrete binding. The three-argument overload
 * forwards with DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.widget.TioRefreshView;

public abstract class TioChatFragmentBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;
  public final TioRefreshView refreshView;

  public TioChatFragmentBinding(
      final Object _bindingComponent,
      final View _root,
      final int _localFieldCount,
      final RecyclerView recyclerView,
      final TioRefreshView refreshView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
  }

  /**
   * The usual entry point. It delegates to the four-argument overload so that both paths inflate
   * the same resource.
   */
  public static TioChatFragmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TioChatFragmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot, final Object component) {
    return ViewDataBinding.<TioChatFragmentBinding>inflateInternal(inflater,
        R.layout.tio_chat_fragment, root, attachToRoot, component);
  }
}

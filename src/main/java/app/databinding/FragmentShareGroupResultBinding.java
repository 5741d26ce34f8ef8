/*
 * Abstract binding for the share-group result layout, which exposes a single RecyclerView. Both
 * static inflate overloads go through ViewDataBinding.inflateInternal with that layout resource,
 * and inflateInternal returns the concrete binding. The three-argument form fills in
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;

public abstract class FragmentShareGroupResultBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public FragmentShareGroupResultBinding(
      final Object _bindingComponent,
      final View _root,
      final int _localFieldCount,
      final RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static FragmentShareGroupResultBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot works as in LayoutInflater. When it is true the inflated view is added to root;
   * when it is false, root only supplies layout parameters.
   */
  @Deprecated
  public static FragmentShareGroupResultBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot, final Object component) {
    return ViewDataBinding.<FragmentShareGroupResultBinding>inflateInternal(inflater,
        R.layout.fragment_share_group_result, root, attachToRoot, component);
  }
}

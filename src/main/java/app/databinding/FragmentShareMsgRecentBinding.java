/*
 * Abstract binding for the recent-messages share layout, exposing its RecyclerView as a public
 * final field. The inflate overloads both reach ViewDataBinding.inflateInternal with the
 * fragment_share_msg_recent resource. The shorter overload supplies DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;

public abstract class FragmentShareMsgRecentBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public FragmentShareMsgRecentBinding(
      final Object _bindingComponent,
      final View _root,
      final int _localFieldCount,
      final RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static FragmentShareMsgRecentBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component and is marked Deprecated. The three-argument overload
   * calls it with the default component.
   */
  @Deprecated
  public static FragmentShareMsgRecentBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot, final Object component) {
    return ViewDataBinding.<FragmentShareMsgRecentBinding>inflateInternal(inflater,
        R.layout.fragment_share_msg_recent, root, attachToRoot, component);
  }
}

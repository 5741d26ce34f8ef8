/*
 * Keeps the contacts screen's three views as public final fields; TioFriendFragmentBinding
 * supplies them from its slots 1 to 3.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.databinding.ViewDataBinding;
import com.cyvalia.vinchat.widget.TioRefreshView;

/**
 * Base for the contacts layout: the list header, the pull-to-refresh view and the list.
 */
public abstract class FriendListBinding extends ViewDataBinding {
  public final LinearLayout header;
  public final TioRefreshView refreshView;
  public final ListView listView;

  /**
   * Only stores the views; the local field count goes to ViewDataBinding unchanged, and the shown
   * subclass passes 0.
   */
  public FriendListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout header,
      TioRefreshView refreshView,
      ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.refreshView = refreshView;
    this.listView = listView;
  }
}

/*
 * Stores the single RecyclerView that a concrete subclass passes in; this base adds no dirty state
 * or binding of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a layout that holds one list.
 */
public abstract class RecyclerListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}

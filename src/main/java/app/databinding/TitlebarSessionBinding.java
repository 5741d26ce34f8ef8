/*
 * Connects the session title bar layout to its SessionTitleBarBinding base. The static table gives
 * five view ids slots 1 to 5, and mapBindings fills a six-slot array. The three-argument
 * constructor casts those slots into the base constructor's arguments and keeps slot 0 as the root
 * RelativeLayout. With no variables, invalidateAll, executeBindings and hasPendingBindings only
 * set, clear and read one dirty flag under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.chat.base.databinding.SessionTitleBarBinding;

/**
 * Binds titlebar_session (written like the data binding compiler's output): the root at slot 0 and one
 * slot per view with an id. No variables, so only one dirty bit is used.
 */
public class TitlebarSessionBinding extends SessionTitleBarBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final RelativeLayout mboundView0;

  static {
    // The back button, title, subtitle, phone and more buttons take slots 1 to 5 in the order the
    // base constructor receives them. Every slot must stay below 6, the size given to mapBindings.
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.back_button, 1);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.title_view, 2);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.subtitle_view, 3);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.phone_button, 4);
    sViewsWithIds.put(com.cyvalia.vinchat.R.id.more_button, 5);
  }

  public TitlebarSessionBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
  }

  public TitlebarSessionBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // A view whose type differs from its cast, such as a TextView at slot 1, fails here with
    // ClassCastException.
    super(_bindingComponent, _root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5]);
    mboundView0 = (RelativeLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}

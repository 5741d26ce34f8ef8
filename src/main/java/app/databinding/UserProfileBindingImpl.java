/*
 * Concrete binding for the user profile layout. Thirty view ids map to slots 1 to 30, and
 * mapBindings fills a 31-slot array whose slot 0 is the RelativeLayout root. The three-argument
 * constructor casts every slot in the order UserProfileBindingBase expects, clears the root's tag,
 * registers the binding on the root and calls invalidateAll. Since the layout declares no
 * variables and observes no fields, the dirty flag is the only state, raised by invalidateAll and
 * cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

public class UserProfileBindingImpl extends UserProfileBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  // View id -> index in the bindings array
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * -1 makes hasPendingBindings true until executeBindings writes 0; invalidateAll resets it to 1.
   */
  public long mDirtyFlags = -1L;
  /**
   * Root view from slot 0, typed as RelativeLayout to match the root of this layout.
   */
  public final RelativeLayout mboundView0;

  static {
    // From slot 10 on, the ids come in triples of container, title and value. For example,
    // container_name is 10, name_title is 11 and tv_name is 12, and the liveRoom triple ends at
    // 30.
    sViewsWithIds.put(R.id.titleBar, 1);
    sViewsWithIds.put(R.id.iv_topBg, 2);
    sViewsWithIds.put(R.id.hiv_avatar, 3);
    sViewsWithIds.put(R.id.tv_remarkOrName, 4);
    sViewsWithIds.put(R.id.button_group, 5);
    sViewsWithIds.put(R.id.tv_deleteFriend, 6);
    sViewsWithIds.put(R.id.tv_p2pTalk, 7);
    sViewsWithIds.put(R.id.tv_agreeAddFriend, 8);
    sViewsWithIds.put(R.id.tv_addFriend, 9);
    sViewsWithIds.put(R.id.container_name, 10);
    sViewsWithIds.put(R.id.name_title, 11);
    sViewsWithIds.put(R.id.tv_name, 12);
    sViewsWithIds.put(R.id.container_phone, 13);
    sViewsWithIds.put(R.id.phone_title, 14);
    sViewsWithIds.put(R.id.tv_phone, 15);
    sViewsWithIds.put(R.id.container_intro, 16);
    sViewsWithIds.put(R.id.intro_title, 17);
    sViewsWithIds.put(R.id.tv_intro, 18);
    sViewsWithIds.put(R.id.container_gate, 19);
    sViewsWithIds.put(R.id.gate_title, 20);
    sViewsWithIds.put(R.id.tv_gate, 21);
    sViewsWithIds.put(R.id.container_nickname, 22);
    sViewsWithIds.put(R.id.nickname_title, 23);
    sViewsWithIds.put(R.id.tv_nickname, 24);
    sViewsWithIds.put(R.id.container_facebook, 25);
    sViewsWithIds.put(R.id.facebook_title, 26);
    sViewsWithIds.put(R.id.tv_facebook, 27);
    sViewsWithIds.put(R.id.container_liveRoom, 28);
    sViewsWithIds.put(R.id.liveRoom_title, 29);
    sViewsWithIds.put(R.id.tv_liveRoom, 30);
  }

  public UserProfileBindingImpl(final DataBindingComponent _bindingComponent, final View _root) {
    // 31 is the thirty mapped ids plus slot 0 for the root.
    this(_bindingComponent, _root,
        ViewDataBinding.mapBindings(_bindingComponent, _root, 31, sIncludes, sViewsWithIds));
  }

  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  public UserProfileBindingImpl(final DataBindingComponent _bindingComponent, final View _root,
      final Object[] bindings) {
    // Casts follow UserProfileBindingBase's parameter order. Slot 5, button_group, goes first as
    // buttonGroup, and slot 4, tv_remarkOrName, goes last as tvRemarkOrName. Any slot whose view
    // type differs from its cast throws ClassCastException.
    super(_bindingComponent, _root, 0, (LinearLayout) bindings[5], (LinearLayout) bindings[25],
        (LinearLayout) bindings[19], (LinearLayout) bindings[16], (LinearLayout) bindings[28],
        (LinearLayout) bindings[10], (LinearLayout) bindings[22], (LinearLayout) bindings[13],
        (TextView) bindings[26], (TextView) bindings[20], (TioImageView) bindings[3],
        (TextView) bindings[17], (ImageView) bindings[2], (TextView) bindings[29],
        (TextView) bindings[11], (TextView) bindings[23], (TextView) bindings[14],
        (WtTitleBar) bindings[1], (TextView) bindings[9], (TextView) bindings[8],
        (TextView) bindings[6], (TextView) bindings[27], (TextView) bindings[21],
        (TextView) bindings[18], (TextView) bindings[30], (TextView) bindings[12],
        (TextView) bindings[24], (TextView) bindings[7], (TextView) bindings[15],
        (TextView) bindings[4]);
    mboundView0 = (RelativeLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(_root);
    // Runs after setRootTag so the rebind it requests applies to a binding already tied to its
    // root.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }
}

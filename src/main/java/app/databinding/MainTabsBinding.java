/*
 * Abstract binding base for a tab screen that keeps the tab strip and the view pager; the unread
 * cover reaches the constructor but is not stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.cyvalia.vinchat.widget.PagerSlidingTabStrip;
import com.cyvalia.vinchat.widget.reference.drop.DropCover;

public abstract class MainTabsBinding extends ViewDataBinding {
  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  @NonNull
  public final ViewPager viewPager;

  public MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PagerSlidingTabStrip tabStrip, DropCover unreadCover, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabStrip = tabStrip;
    this.viewPager = viewPager;
  }
}

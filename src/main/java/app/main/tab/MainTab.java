/*
 * Lists the home screen's six tabs. Each tab ties an id to the fragment class that shows it and to
 * its title string, selector icon and layout resources. The ids run 0 to 5 in declaration order,
 * so they equal ordinal(), and fromId maps a stored id back to its tab.
 */
package app.main.tab;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.cyvalia.vinchat.R;

import app.home.base.BaseTabFragment;
import app.home.tab.ChatTabFragment;
import app.home.tab.FriendTabFragment;
import app.home.tab.GroupTabFragment;
import app.home.tab.NewsfeedTabFragment;
import app.home.tab.NotifyTabFragment;
import app.home.tab.UserTabFragment;

/**
 * 主页的tab集合
 */
public enum MainTab {
    CHAT(0, 0, ChatTabFragment.class, R.string.talk, R.drawable.tio_main_chats_selector, R.layout.tio_main_chat_fragment),
    FRIEND(1, 1, FriendTabFragment.class, R.string.contacts, R.drawable.tio_main_friend_selector, R.layout.tio_main_friend_fragment),
    GROUP(2, 2, GroupTabFragment.class, R.string.group_talk, R.drawable.tio_main_group_selector, R.layout.tio_main_group_fragment),
    NEWSFEED(3, 3, NewsfeedTabFragment.class, R.string.newsfeed, R.drawable.tio_main_newsfeed_selector, R.layout.tio_main_newsfeed_fragment),
    NOTIFICATIONS(4, 4, NotifyTabFragment.class, R.string.notify, R.drawable.tio_main_notifications_selector, R.layout.tio_main_notify_fragment),
    USER(5, 5, UserTabFragment.class, R.string.mine, R.drawable.tio_main_user_selector, R.layout.tio_main_user_fragment);

    /**
     * tab的唯一id
     */
    public final int id;
    /**
     * tab的fragment
     */
    public final Class<? extends BaseTabFragment> fragmentClass;
    /**
     * tab的标题
     */
    public final int titleRes;
    /**
     * tab的图标
     */
    public final int iconRes;
    public final int layoutRes;

    MainTab(int itemId, int id, Class<? extends BaseTabFragment> fragmentClass, @StringRes int titleRes, @DrawableRes int iconRes, @LayoutRes int layoutRes) {
        this.id = itemId;
        this.fragmentClass = fragmentClass;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.layoutRes = layoutRes;
    }

    /**
     * Linear scan over all six values. fromId(3) returns NEWSFEED, while fromId(6) or fromId(-1)
     * finds nothing and returns null, so callers must handle null.
     */
    @Nullable
    public static MainTab fromId(int id) {
        for (MainTab tab : MainTab.values()) {
            if (tab.id == id) {
                return tab;
            }
        }

        return null;
    }
}

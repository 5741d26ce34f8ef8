/*
 * Builds the home screen's tab pages, one BaseTabFragment per MainTab, and gives them to a
 * ViewPager in tab id order. When includeHiddenTab is false, the NEWSFEED tab is left out and
 * every later tab moves down one position. The constructor, getTabIcon and getPageTitle all use
 * the same id-to-position shift, so a position from the pager always names the same tab in all
 * three. Fragments the FragmentManager already holds, such as those restored after a restart, are
 * reused instead of created again.
 */
package app.home.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.home.base.BaseTabFragment;
import app.main.tab.MainTab;

/**
 * Subclasses only add pager wiring; the fragment array and the position mapping live here.
 */
public abstract class BaseTabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Indexed by pager position, not by tab id; a slot stays null if its fragment could not be
     * created.
     */
    public final BaseTabFragment[] fragments;
    /**
     * fragments is laid out for the value passed to the constructor, while getTabIcon and
     * getPageTitle read this field again, so they only match the array while it keeps that value.
     */
    public boolean includeHiddenTab = false;
    public final Context context;

    public BaseTabPagerAdapter(boolean includeHiddenTab, FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
        this.includeHiddenTab = includeHiddenTab;
        // Ids must run from 0 to values().length - 1 for every slot to fill; an id outside the
        // array throws inside the try, is printed, and leaves its slot null.
        int fragmentCount = MainTab.values().length;
        if (!includeHiddenTab) {
            fragmentCount--;
        }
        fragments = new BaseTabFragment[fragmentCount];
        // Tab id 3 is only added when includeHiddenTab is set; the ids after it then move down one slot
        for (MainTab tab : MainTab.values()) {
            int id = tab.id;
            if (!includeHiddenTab && id == MainTab.NEWSFEED.id) {
                continue;
            }
            BaseTabFragment fragment = null;
            try {
                // The class must match exactly, so a subclass instance of tab.fragmentClass is not
                // reused.
                for (Fragment f : fragmentManager.getFragments()) {
                    if (f.getClass() == tab.fragmentClass) {
                        fragment = (BaseTabFragment) f;
                        break;
                    }
                }

                if (fragment == null) {
                    // Needs a public no-argument constructor; if it fails, the catch below prints
                    // the error and the slot stays null.
                    fragment = tab.fragmentClass.newInstance();
                }
                // Set before the fragment creates its view, because BaseTabFragment inflates
                // getTab().layoutRes.
                fragment.setTab(tab);

                // For example, if NEWSFEED.id is 3 and the hidden tab is excluded, tab id 4 goes
                // to slot 3.
                if (id > MainTab.NEWSFEED.id && !includeHiddenTab) {
                    fragments[id - 1] = fragment;
                } else {
                    fragments[id] = fragment;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getFragmentCount() {
        return fragments.length;
    }

    public Context getContext() {
        return context;
    }

    public int getTabIcon(int position) {
        MainTab mainTab;
        // This is the reverse of the constructor's shift: position 3 reads tab id 4 when
        // NEWSFEED.id is 3. An unknown id returns 0.
        if (!includeHiddenTab && position >= MainTab.NEWSFEED.id) {
            mainTab = MainTab.fromId(position + 1);
        } else {
            mainTab = MainTab.fromId(position);
        }
        return mainTab == null ? 0 : mainTab.iconRes;
    }

    @Override
    public BaseTabFragment getItem(int i) {
        return fragments[i];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        MainTab mainTab;
        // Same mapping as getTabIcon; an unknown id gives an empty title.
        if (!includeHiddenTab && position >= MainTab.NEWSFEED.id) {
            mainTab = MainTab.fromId(position + 1);
        } else {
            mainTab = MainTab.fromId(position);
        }
        return mainTab == null ? "" : getContext().getText(mainTab.titleRes);
    }
}

/*
 * Runs the main tabbed screen. onCreate builds the binding, the pager adapter and the tab strip,
 * starts the presenter, and then selects the tab named by the launching intent. Every tab id from
 * MainTab becomes a pager position through toPosition, which both tab selection and badge updates
 * use, so an id that is not shown is ignored rather than landing on a neighbouring page. A later
 * intent to the running instance reaches onNewIntent and selects its tab again. onResume reloads
 * the current page, and refresh reloads every page.
 */
package com.cyvalia.vinchat.feature.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.TioApplication;

import app.core.BaseActivity;
import app.databinding.MainTabsBinding;
import app.home.adapter.MainTabPagerAdapter;
import app.home.tab.FriendTabFragment;
import app.main.mvp.MainInteractor;
import app.main.mvp.MainView;
import app.main.tab.MainTab;

/**
 * 主页：六个 tab（会话、通讯录、群聊、动态、通知、我的）
 */
public class MainActivity extends BaseActivity implements MainView {
    /**
     * Intent extra holding a MainTab id. When it is absent, getIntExtra yields -1, toPosition
     * returns -1 and the pager stays where it is.
     */
    public static final String EXTRA_TAB_ID = "EXTRA_TAB_ID";
    /**
     * Whether the NEWSFEED tab (id 3) is shown.
     */
    public static final boolean INCLUDE_HIDDEN_TAB = true;
    public static final int CONTACTS_PERMISSION_REQUEST = 1001;

    public MainTabsBinding binding;
    public MainTabPagerAdapter adapter;
    public MainInteractor presenter;

    public static void start(Context context) {
        context.startActivity(newIntent(context));
    }

    /**
     * Same launch as start, plus the tab to show once the activity is created or reached again
     * through onNewIntent.
     */
    public static void startOnTab(Context context, int tabId) {
        Intent intent = newIntent(context);
        intent.putExtra(EXTRA_TAB_ID, tabId);
        context.startActivity(intent);
    }

    private static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a running instance, so a second start delivers
        // onNewIntent instead of stacking another main screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as the application, requires
            // NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tio_main_activity);
        // The adapter is given the view pager and the hidden-tab switch, so it must exist before
        // the tab strip is wired to it.
        adapter = new MainTabPagerAdapter(INCLUDE_HIDDEN_TAB, getSupportFragmentManager(), binding.viewPager, this);
        binding.tabStrip.setOnTabShowListener(adapter);
        binding.tabStrip.setOnTabHideListener(adapter);
        // The tab strip takes its icons from the adapter and is bound after its show and hide
        // listeners are set.
        binding.tabStrip.setViewPager(binding.viewPager, adapter::getTabIcon);
        presenter = new MainInteractor(this);
        presenter.start();
        TioApplication.attachMainActivity(this);
        // Runs last, so the pager already has its pages when setCurrentItem is called.
        selectTab(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest intent rather than the one that
        // created the activity.
        setIntent(intent);
        selectTab(intent);
    }

    /**
     * Back from another screen (an edit, a chat), the shown tab loads its data again.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.getItem(binding.viewPager.getCurrentItem()).reload();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy, so it stops using the view while the
        // activity is still intact.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * The contacts page asks for the phonebook permissions with this activity (request 1001); the
     * answer goes back to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CONTACTS_PERMISSION_REQUEST) {
            // Starts true only when at least one result came back, so an empty array counts as
            // denied; for example, GRANTED and DENIED give false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            FriendTabFragment friendTab = (FriendTabFragment) adapter.getItem(toPosition(MainTab.FRIEND.id));
            // The friend tab's inner fragment may not be created yet, and then the answer is
            // dropped.
            if (friendTab.friendFragment != null) {
                friendTab.friendFragment.onContactPermissionResult(granted);
            }
        }
    }

    private void selectTab(Intent intent) {
        int position = toPosition(intent.getIntExtra(EXTRA_TAB_ID, -1));
        if (position >= 0) {
            // false jumps straight to the page without the smooth-scroll animation.
            binding.viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Page of a tab id: without the hidden tab, the ids after it sit one page lower. -1 when the
     * tab is not shown.
     */
    private int toPosition(int tabId) {
        if (MainTab.fromId(tabId) == null || (!INCLUDE_HIDDEN_TAB && tabId == MainTab.NEWSFEED.id)) {
            return -1;
        }
        // With the tab included, as it is now, the id is the page. If it were hidden and its id
        // were 3, id 5 would map to page 4, id 2 would stay page 2, and id 3 would already have
        // returned -1.
        return !INCLUDE_HIDDEN_TAB && tabId > MainTab.NEWSFEED.id ? tabId - 1 : tabId;
    }

    public void updateBadge(int tabId, int count) {
        int position = toPosition(tabId);
        if (position >= 0) {
            binding.tabStrip.setBadge(position, count);
        }
    }

    @Override
    public MainActivity getMainActivity() {
        return this;
    }

    @Override
    public void refresh() {
        // Goes by adapter index up to getCount, so only pages that are shown are reloaded.
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItem(i).reload();
        }
    }
}

package com.cyvalia.vinchat.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.curr.modify.ModifyActivity;
import com.cyvalia.vinchat.feature.group.create.CreateGroupActivity;
import com.cyvalia.vinchat.feature.search.user.SearchUserActivity;
import com.cyvalia.account.Stand;
import com.cyvalia.vinchat.feature.session.ChatStand;
import com.cyvalia.vinchat.feature.session.p2p.P2PSessionActivity;
import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;
import com.cyvalia.vinchat.widget.titlebar.HomeTitleBar;
import com.cyvalia.webrtc.webrtc.CallActivityTest;
import com.google.android.material.tabs.TabLayout;
import com.nortanex.qrcode.feature.qrcode_decoder.QRCodeDecoderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.home.chat.ChatListFragment;
import app.home.tab.ChatTabFragment;
import app.home.tab.FriendTabFragment;
import app.main.tab.MainTab;
import app.modify.ui.ModifyType;
import server.Social;
import server.Store;

/**
 * The main screen of a logged-in user with the IM connection up.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ChatStand stand;
    private ActivityController<MainActivity> screen;

    @Before
    public void setUp() {
        stand = new ChatStand();
    }

    @After
    public void tearDown() {
        stand.close(screen);
    }

    private MainActivity start(Intent intent) {
        screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return screen.get();
    }

    /**
     * Six tabs; the chats tab's title has no connection warning, lists the user's chats from the
     * server, and a tap opens the chat.
     */
    @Test
    public void showsTheTabsAndTheChats() {
        stand.server.im().send(stand.bob, stand.alice.id, 0, "hello");
        MainActivity activity = start(null);

        assertEquals(List.of("Trò chuyện", "Danh bạ", "Nhóm", "Bảng tin", "Thông báo", "Cá nhân"),
                texts(activity.binding.tabStrip));
        ChatTabFragment chatTab = (ChatTabFragment) activity.adapter.getItem(0);
        assertEquals("Trò chuyện", chatTab.titleBar.binding.titleText.getText().toString());

        ChatListFragment chats = chatTab.chatFragment;
        ChatStand.await(() -> chats.adapter.getData().size() == 1);
        RecyclerView list = chats.binding.recyclerView;
        View row = list.getLayoutManager() == null ? null : firstRow(list);
        assertEquals(List.of("Bob"), texts(row));
        row.performClick();
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(P2PSessionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(stand.bob.id), next.getStringExtra(P2PSessionActivity.KEY_ID));

        // a chat started while the user was away shows when the main screen is back
        screen.pause();
        stand.server.im().send(stand.server.store().addUser("carol", "pw", "Carol"), stand.alice.id, 0, "hi");
        screen.resume();
        ChatStand.await(() -> chats.adapter.getData().size() == 2);
    }

    /**
     * startOnTab (push taps, other screens) selects its tab, also on the screen already up.
     */
    @Test
    public void startOnTabSelectsTheTab() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.startOnTab(app, MainTab.NOTIFICATIONS.id);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MainActivity activity = start(intent);
        assertEquals(MainTab.NOTIFICATIONS.id, activity.binding.viewPager.getCurrentItem());

        MainActivity.startOnTab(activity, MainTab.USER.id);
        activity.onNewIntent(shadowOf(activity).getNextStartedActivity());
        assertEquals(MainTab.USER.id, activity.binding.viewPager.getCurrentItem());
    }

    /**
     * The title bar's "+" menu opens create group, add friend and the QR scanner, closing itself.
     */
    @Test
    public void plusMenuOpensItsScreens() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start(null);
        HomeTitleBar titleBar = ((ChatTabFragment) activity.adapter.getItem(0)).titleBar;
        int[] items = {R.id.ll_create_group, R.id.ll_add_friend, R.id.ll_qrcode_decoder};
        List<String> screens = List.of(CreateGroupActivity.class.getName(), SearchUserActivity.class.getName(),
                QRCodeDecoderActivity.class.getName());
        for (int i = 0; i < items.length; i++) {
            titleBar.binding.menuButton.performClick();
            assertTrue(titleBar.menuPopup.isShowing());
            titleBar.menuPopup.getContentView().findViewById(items[i]).performClick();
            assertFalse(titleBar.menuPopup.isShowing());
            assertEquals(screens.get(i), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * The contacts tab has the friends page, a system page when the server lists portals, and an
     * agency page when it lists more than one; pending friend requests show as the tab's badge.
     */
    @Test
    public void contactsTabShowsThePortalPagesAndTheRequestBadge() {
        for (int i = 1; i <= 2; i++) {
            stand.server.social().portals.add(Map.of("id", i, "uid", 100 + i, "avatar", "", "pid", i, "name", "Portal " + i));
        }
        Social.Apply apply = new Social.Apply();
        apply.id = 1;
        apply.uid = stand.server.store().addUser("carol", "pw", "Carol").id;
        apply.touid = stand.alice.id;
        stand.server.social().applies.add(apply);
        MainActivity activity = start(null);
        TabLayout tabs = ((FriendTabFragment) activity.adapter.getItem(MainTab.FRIEND.id)).tabLayout;
        ChatStand.await(() -> tabs.getTabCount() == 3);
        assertEquals(List.of("Bạn bè", "Hệ thống", "Đại lý"), texts(tabs));
        ChatStand.await(() -> activity.binding.tabStrip.getBadge(MainTab.FRIEND.id) == 1);
    }

    /** With no portals on the server the contacts tab keeps the friends page alone. */
    @Test
    public void contactsTabWithoutPortalsHasTheFriendsPageAlone() {
        MainActivity activity = start(null);
        portalsAnswered();
        assertEquals(List.of("Bạn bè"), texts(((FriendTabFragment) activity.adapter.getItem(MainTab.FRIEND.id)).tabLayout));
    }

    /** Job: a nick edited on another screen shows on the "me" tab when the user comes back. */
    @Test
    public void meTabShowsTheEditedNickOnReturn() {
        MainActivity activity = start(null);
        activity.binding.viewPager.setCurrentItem(MainTab.USER.id, false);
        TextView nick = activity.findViewById(R.id.tv_nick);
        ChatStand.await(() -> "Alice".equals(nick.getText().toString()));
        ModifyActivity.start(activity, ModifyType.CURR_NICK, null, "Alice");
        ActivityController<ModifyActivity> edit = Robolectric.buildActivity(ModifyActivity.class,
                shadowOf(activity).getNextStartedActivity());
        screen.pause();
        edit.setup().get().holder.editText.setText("Alicia");
        edit.get().holder.saveButton.performClick();
        ChatStand.await(edit.get()::isFinishing);
        edit.pause().stop().destroy();
        screen.resume();

        ChatStand.await(() -> "Alicia".equals(nick.getText().toString()));
    }

    /** Job: a friend's row opens the friend's page: its values have titles, and the empty remark opens the remark editor. */
    @Test
    public void friendPageRemarkRowOpensTheEditor() {
        ListView list = friendsList(start(null));
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        ActivityController<UserDetailActivity> page = Robolectric.buildActivity(UserDetailActivity.class,
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ChatStand.await(() -> page.get().findViewById(R.id.nick_view) != null
                && "Bob".equals(((TextView) page.get().findViewById(R.id.nick_view)).getText().toString()));
        TextView nick = page.get().findViewById(R.id.nick_view);
        assertEquals(List.of("Biệt danh", "Bob"), texts((View) nick.getParent()));
        TextView remark = page.get().findViewById(R.id.remark_view);
        assertEquals(List.of("Tên ghi chú"), texts((View) remark.getParent()));
        assertEquals(page.get().getString(R.string.remark_hint), remark.getHint().toString());
        assertTrue(remark.getWidth() > 0);

        remark.performClick();
        Intent edit = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(ModifyActivity.class.getName(), edit.getComponent().getClassName());
        page.pause().stop().destroy();
    }

    /** Job: "Sync phone contacts" on the contacts tab: a user whose number is in the phone book is listed. */
    @Test
    public void phoneBookSyncListsItsUsers() {
        Store.User carol = stand.server.store().addUser("carol", "pw", "Carol");
        carol.phone = "84901234567";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        RoboCursor people = new RoboCursor();
        people.setColumnNames(List.of(RawContacts._ID, ContactsContract.Data.DISPLAY_NAME));
        people.setResults(new Object[][]{{7, "Carol"}});
        RoboCursor numbers = new RoboCursor();
        numbers.setColumnNames(List.of(Phone.NUMBER));
        numbers.setResults(new Object[][]{{"84901234567"}});
        shadowOf(app.getContentResolver()).setCursor(RawContacts.CONTENT_URI, people);
        shadowOf(app.getContentResolver()).setCursor(Phone.CONTENT_URI, numbers);
        ListView list = friendsList(start(null));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        ChatStand.await(() -> list.getAdapter().getCount() == 4);
        assertEquals(List.of("Carol"), texts(list.getAdapter().getView(3, null, list).findViewById(R.id.contacts_name)));
    }

    /**
     * When the account logs in on another device, the next request of this one is refused and the
     * screen shows the "logged in elsewhere" alert.
     */
    @Test
    public void loginElsewhereShowsTheAlert() throws Exception {
        MainActivity activity = start(null);
        loginElsewhere("alice", "pw");
        ChatListFragment chats = ((ChatTabFragment) activity.adapter.getItem(0)).chatFragment;
        chats.reload();
        ChatStand.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(List.of(activity.getString(R.string.already_login_other)), texts(dialog.getWindow().getDecorView()).subList(0, 1));
    }

    /** The same account logs in and connects to the IM server on another device: this one is told at once. */
    @Test
    public void imLoginElsewhereShowsTheAlert() throws Exception {
        MainActivity activity = start(null);
        new CallActivityTest.Peer(stand.server.baseUrl(), stand.server.im().port(), "alice", "pw");
        ChatStand.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.already_login_other), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
    }

    /** The same account logs in from another device (its own HTTP client). */
    private void loginElsewhere(String loginname, String pwd) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(stand.server.baseUrl() + "/mytio/login.tio_x").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("loginname=" + loginname + "&pwd=" + pwd).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /**
     * The contacts tab's friends page, once it lists the requests row, the sync row and Bob; first
     * the portals' answer, which may set the tab's pages again and so make the page's view anew.
     */
    private ListView friendsList(MainActivity activity) {
        activity.binding.viewPager.setCurrentItem(MainTab.FRIEND.id, false);
        FriendTabFragment tab = (FriendTabFragment) activity.adapter.getItem(MainTab.FRIEND.id);
        portalsAnswered();
        ListView list = tab.friendFragment.getView().findViewById(R.id.list_view);
        ChatStand.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return list;
    }

    /** Waits until the contacts tab's portals request is answered. */
    private void portalsAnswered() {
        ChatStand.await(() -> stand.server.lastRequest("/mytio/extotp/portals.tio_x") != null);
        Stand.awaitNoCallRunning();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

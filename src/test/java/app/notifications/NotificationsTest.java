/*
 * Opens MainActivity on the notifications tab against a StubServer that also answers the newsfeed
 * and notification paths, and checks the list, row colours, opening a notification, the unread
 * badge, a refused login and the retry of a failed page. setUp points the three NewsfeedApi URLs
 * at the server, clears the newsfeed token and cached login answer, logs Anna in and saves her as
 * the session user. tearDown waits for running HTTP calls, destroys the activity if a test has
 * not, stops the server, then puts the URLs back and clears token, login answer and session user.
 * Rows are read after forcing a layout, and waits run the main looper through Stand.await.
 */
package app.notifications;

import static com.cyvalia.account.Stand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.account.Stand;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.main.MainActivity;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedPostActivity;
import com.nortanex.httpclient.model.response.UserCurrResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.lib.account.session.UserSession;
import app.main.tab.MainTab;
import app.newsfeed.api.NewsfeedApi;
import app.notifications.fragment.NotificationsFragment;
import app.utils.NewsfeedSession;
import server.Newsfeed;
import server.Store;
import server.StubServer;

import app.home.tab.NotifyTabFragment;
import org.robolectric.shadows.ShadowToast;

/**
 * The notifications tab against the server stand-in: it logs in to the notification service, lists
 * the user's notifications (unread grey, read white) and opens one: marked read on the server, its
 * post shown.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private StubServer server;
    private Store.User anna;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = Stand.start();
        // All three service URLs point at one server, so newsfeed, static and notification calls
        // reach the same store.
        NewsfeedApi.newsfeedUrl = NewsfeedApi.staticUrl = NewsfeedApi.notifyUrl = server.baseUrl();
        // Clearing the token and the cached newsfeed login answer makes the tab log in to the
        // notification service again in each test.
        NewsfeedApi.setToken("");
        NewsfeedSession.loginResp = null;
        anna = server.store().addUser("anna", "pw", "Anna");
        Stand.login("anna", "pw");
        UserCurrResp me = new UserCurrResp();
        me.id = anna.id;
        me.nick = "Anna";
        // The tab reads the user from UserSession, so Anna's id is saved there by hand; the
        // password login above only opens the session on the cookie jar.
        UserSession.save(me);
    }

    @After
    public void tearDown() {
        // no answer may reach a destroyed screen: wait for the requests in flight first
        Stand.awaitNoCallRunning();
        // controller is null when a test has already destroyed the activity itself, as the badge
        // test does.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
        // These URLs are static fields, so without this, later tests would still call this stopped
        // server.
        NewsfeedApi.newsfeedUrl = "https://newsfeed.messenger.example";
        NewsfeedApi.staticUrl = "https://static.messenger.example";
        NewsfeedApi.notifyUrl = "https://notify.messenger.example";
        NewsfeedApi.setToken("");
        NewsfeedSession.loginResp = null;
        UserSession.clear();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, such as
        // one below the 1920 pixel height, so callers wait for a non-null row.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static int background(View row) {
        // The row's background is read as a ColorDrawable; its colour shows the read state.
        return ((ColorDrawable) row.findViewById(R.id.cl_notify_item).getBackground()).getColor();
    }

    @Test
    public void notificationsAreListedAndOpened() {
        Newsfeed.Post post = server.newsfeed().addPost("Welcome");
        // An older, already read notification; the unread one added next shows at position 0,
        // above it.
        server.newsfeed().addNotification(anna, 1, "Your account was verified", 0, 0, 0).isread = true;
        Newsfeed.Notification n = server.newsfeed().addNotification(anna, 200, "Ben commented on your post", post.postId, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB_ID, MainTab.NOTIFICATIONS.id);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        // Waiting for position 1 makes sure both rows are bound, not only the first.
        await(() -> NotificationsFragment.getInstance() != null && row(NotificationsFragment.getInstance().recyclerView, 1) != null);
        RecyclerView list = NotificationsFragment.getInstance().recyclerView;

        View newest = row(list, 0);
        assertEquals("Ben commented on your post", ((TextView) newest.findViewById(R.id.tv_notify_content)).getText().toString());
        assertEquals(main.getColor(R.color.gray_e9e9e9), background(newest));
        assertEquals(main.getColor(R.color.white), background(row(list, 1)));

        newest.performClick();

        // The click marks the notification read on the server, and once the answer is back the row
        // repaints white; the two waits check both sides.
        await(() -> n.isread);
        await(() -> background(row(list, 0)) == main.getColor(R.color.white));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(NewsfeedPostActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(post.postId, open.getLongExtra("POST_ID", 0));
        // The store holds only the two notifications added here, and none of them may still be
        // unread.
        assertFalse(server.newsfeed().notifications.values().stream().anyMatch(x -> !x.isread));
    }

    @Test
    public void badgeShowsTheUnreadCountOnFirstOpen() {
        server.newsfeed().addNotification(anna, 1, "Welcome", 0, 0, 0);
        server.newsfeed().addNotification(anna, 1, "Your account was verified", 0, 0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB_ID, MainTab.NOTIFICATIONS.id);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();

        // A badge of 2 counts the two unread notifications added above.
        await(() -> controller.get().binding.tabStrip.getBadge(MainTab.NOTIFICATIONS.id) == 2);

        // back on the main screen (the tab reloads) and away at once: no answer reaches the gone tab
        controller.pause().resume().pause().stop().destroy();
        // Cleared so tearDown does not destroy the activity a second time.
        controller = null;
        Stand.awaitNoCallRunning();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the tab's login and paging

    /** The notifications page of the main screen opened on its tab, once its views are bound. */
    private NotificationsFragment openTab() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra(MainActivity.EXTRA_TAB_ID, MainTab.NOTIFICATIONS.id)).setup();
        // The pager's item for the tab is a NotifyTabFragment whose inner notifications fragment
        // appears later; a non-null refreshView means its views are bound.
        NotifyTabFragment tab = (NotifyTabFragment) controller.get().adapter.getItem(MainTab.NOTIFICATIONS.id);
        await(() -> tab.notifyFragment != null && tab.notifyFragment.refreshView != null);
        return tab.notifyFragment;
    }

    @Test
    public void refusedLoginEndsTheRefresh() {
        // An id 100 above Anna's names a user the server does not have, so the notification
        // service refuses the login.
        Stand.saveUnknownUser(anna.id + 100);
        NotificationsFragment page = openTab();

        await(() -> !page.refreshView.isRefreshing());
        // The refusal stops the refresh spinner and shows the generic error toast.
        assertEquals(controller.get().getString(R.string.random_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageThatFailedIsAskedForAgain() {
        // 52 notifications fill one page of 50 and leave 2, so a second page request is needed to
        // show them all.
        for (int i = 1; i <= 52; i++) server.newsfeed().addNotification(anna, 1, "Note " + i, 0, 0, 0);
        RecyclerView list = openTab().recyclerView;
        await(() -> row(list, 0) != null && list.getAdapter().getItemCount() == 50);
        String url = NewsfeedApi.notifyUrl;

        // the service cannot be reached while the end of the list is scrolled to
        NewsfeedApi.notifyUrl = "http://127.0.0.1:1";
        list.scrollToPosition(49);
        // Laying out position 49 brings the list to its end, which asks for the next page.
        row(list, 49);
        // The failed call must be over and its answer delivered before the URL points back at the
        // server, so that page counts as failed.
        Stand.awaitNoCallRunning();
        shadowOf(Looper.getMainLooper()).idle();
        NewsfeedApi.notifyUrl = url;
        // Scrolling away and back to the end reaches the end a second time, which asks for the
        // failed page again; 52 items prove it was fetched.
        list.scrollToPosition(0);
        row(list, 0);
        list.scrollToPosition(49);

        await(() -> row(list, 49) != null && list.getAdapter().getItemCount() == 52);
    }
}

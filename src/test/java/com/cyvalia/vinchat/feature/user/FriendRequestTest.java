/*
 * Exercises the friend request flows under Robolectric against a social test fixture whose server
 * records users, friend links and requests. The flows are: adding a user from their page,
 * accepting or ignoring a request in the receiver's list, opening the sender from a list row, and
 * reloading the list on an IM notice. Each test builds a fresh fixture and drives the screens by
 * clicking views and dialog buttons. It waits with await for the asynchronous server answers, then
 * checks both the UI and the server's stored records. Requests are inserted straight into the
 * server's list, so the list screens load exactly what a test put there.
 */
package com.cyvalia.vinchat.feature.user;

import static app.social.SocialStand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.user.applylist.ApplyListActivity;
import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.client.core.state.ClientServices;
import app.social.SocialStand;
import server.Social;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {
    /**
     * A new fixture for each test; tearDown stops its server so no server outlives its test.
     */
    private SocialStand stand;

    @Before
    public void setUp() {
        stand = new SocialStand();
    }

    @After
    public void tearDown() {
        stand.server.stop();
    }

    /**
     * Opens a user's detail page with the id passed as a String extra named uid. It returns only
     * once the name view shows the user's nick, so callers start from the state after the server
     * answered.
     */
    private UserDetailActivity openUser(Store.User user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class);
        // The id goes in as a String, the same form the search screen puts in the uid extra in
        // SearchUserActivityTest.
        intent.putExtra("uid", String.valueOf(user.id));
        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        // the layout shows the add button before the user's answer comes in: wait for the name
        await(() -> page.findViewById(R.id.tv_remarkOrName) != null
                && user.nick.equals(((TextView) page.findViewById(R.id.tv_remarkOrName)).getText().toString()));
        return page;
    }

    /** Job: on the page of a user who checks requests, "add" asks a reason and sends a request. */
    @Test
    public void addAsksReasonAndSendsRequest() {
        // bob keeps the fixture's default request checking, so adding him goes through a reason
        // dialog and a pending request.
        UserDetailActivity page = openUser(stand.bob);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_addFriend).getVisibility());

        page.findViewById(R.id.tv_addFriend).performClick();
        // The reason dialog appears asynchronously, so the test waits for it to exist and be
        // showing before it touches its views.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_input)).setText("I am Alice");
        assertEquals("Đồng ý", ((TextView) reason.findViewById(R.id.tv_positiveBtn)).getText().toString());
        reason.findViewById(R.id.tv_positiveBtn).performClick();

        // String.valueOf turns a missing toast into the text null, so the wait keeps polling
        // instead of throwing.
        await(() -> "Đã gửi lời mời kết bạn".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The request is read straight from the server's list; get(0) relies on this send being
        // the only request recorded.
        Social.Apply apply = stand.server.social().applies.get(0);
        assertEquals(stand.alice.id, apply.uid);
        assertEquals(stand.bob.id, apply.touid);
        assertEquals("I am Alice", apply.greet);
        // A request that still needs checking must not create a friend link yet.
        assertNull(stand.server.store().friend(stand.alice.id, stand.bob.id));
    }

    /** Job: a user who checks no requests is added at once, and the page becomes the friend page. */
    @Test
    public void addWithoutCheckMakesFriends() {
        // Set before the page loads: with fdvalidtype 2, adding bob takes effect at once, with no
        // request.
        stand.bob.fdvalidtype = 2;
        UserDetailActivity page = openUser(stand.bob);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_addFriend).getVisibility());

        page.findViewById(R.id.tv_addFriend).performClick();

        // send_message_view is null until the page shows the friend layout, so its appearance
        // marks the switch.
        await(() -> page.findViewById(R.id.send_message_view) != null);
        assertEquals("Nhắn tin", ((TextView) page.findViewById(R.id.send_message_view)).getText().toString());
        assertEquals("Xóa bạn", ((TextView) page.findViewById(R.id.delete_friend_view)).getText().toString());
        assertEquals("Đã thêm bạn", ShadowToast.getTextOfLatestToast());
        // The friend link is checked in both directions, alice to bob and bob to alice.
        assertNotNull(stand.server.store().friend(stand.alice.id, stand.bob.id));
        assertNotNull(stand.server.store().friend(stand.bob.id, stand.alice.id));
    }

    /** Job: the receiver agrees in the request list, naming the new friend; both become friends. */
    @Test
    public void receiverAcceptsRequestWithRemark() {
        Social.Apply apply = applyFromAliceToBob();
        // The greet is set on the stored record before the list opens, so the loaded row shows it.
        apply.greet = "I am Alice";
        RecyclerView rows = openRequestList().findViewById(R.id.recyclerView);
        View row = layout(rows).getChildAt(0);
        assertEquals("I am Alice", ((TextView) row.findViewById(R.id.tv_greet)).getText().toString());

        assertEquals("Đồng ý", ((TextView) row.findViewById(R.id.tv_agree)).getText().toString());
        row.findViewById(R.id.tv_agree).performClick();
        Dialog note = ShadowDialog.getLatestDialog();
        assertEquals("Đồng ý", ((TextView) note.findViewById(R.id.tv_positiveBtn)).getText().toString());
        EditText remark = note.findViewById(R.id.et_input);
        // The remark field is filled in with the sender's nick; the test then replaces it with
        // Ali.
        assertEquals("Alice", remark.getText().toString());
        remark.setText("Ali");
        note.findViewById(R.id.tv_positiveBtn).performClick();

        // An accepted request leaves the list, so an empty adapter shows the server has answered.
        await(() -> rows.getAdapter().getItemCount() == 0);
        // The test expects status 1 after agreeing; the ignore test expects 2.
        assertEquals(1, apply.status);
        // The remark is stored on the receiver's link, bob to alice.
        assertEquals("Ali", stand.server.store().friend(stand.bob.id, stand.alice.id).remarkname);
        assertNotNull(stand.server.store().friend(stand.alice.id, stand.bob.id));
    }

    /** Job: ignoring a request asks first, then takes it off the list for good. */
    @Test
    public void receiverIgnoresRequestAfterConfirm() {
        Social.Apply apply = applyFromAliceToBob();
        RecyclerView rows = openRequestList().findViewById(R.id.recyclerView);
        layout(rows).getChildAt(0).findViewById(R.id.tv_ignore).performClick();
        // The latest dialog is taken to be the ignore confirmation, and its positive button
        // confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn).performClick();

        await(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(2, apply.status);
        // Ignoring leaves no friend link on the receiver's side.
        assertNull(stand.server.store().friend(stand.bob.id, stand.alice.id));
    }

    /** Job: a row of the request list opens the sender's page with only the agree button. */
    @Test
    public void requestRowOpensSenderPage() {
        applyFromAliceToBob();
        ApplyListActivity list = openRequestList();
        RecyclerView rows = list.findViewById(R.id.recyclerView);

        // The row click starts the detail page. The intent is captured from the list's shadow and
        // built by hand below.
        layout(rows).getChildAt(0).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, next).setup().get();
        // the page's answers come in any order: wait for both buttons' final states
        await(() -> page.findViewById(R.id.tv_agreeAddFriend) != null
                && page.findViewById(R.id.tv_agreeAddFriend).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.tv_addFriend).getVisibility() == View.GONE);
    }

    /** Job: the request list reloads itself when the server tells of a new request (IM notice 30). */
    @Test
    public void requestListReloadsOnNotice() {
        // bob logs in and the client services start. Waiting until the IM server lists bob online
        // makes sure the later push has a connected receiver.
        stand.login("bob");
        ClientServices.getInstance().start();
        await(() -> stand.server.im().online().contains(stand.bob.id));
        ApplyListActivity list = Robolectric.buildActivity(ApplyListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        SocialStand.settle();
        // The list starts empty: no request has been added yet.
        assertEquals(0, rows.getAdapter().getItemCount());

        // The request is only added on the server. Nothing but the pushed notice with code 30 can
        // make the list fetch again and show it.
        applyFromAliceToBob();
        stand.server.im().push(stand.bob.id, "WxUserSysNtf", java.util.Map.of("code", 30));

        await(() -> rows.getAdapter().getItemCount() == 1);
    }

    /**
     * Adds a pending request with id 1 from alice to bob straight to the server's list, skipping
     * the send flow. It returns the stored object, so tests can set its greet or read its status
     * after the UI acts.
     */
    private Social.Apply applyFromAliceToBob() {
        Social.Apply apply = new Social.Apply();
        apply.id = 1;
        apply.uid = stand.alice.id;
        apply.touid = stand.bob.id;
        stand.server.social().applies.add(apply);
        return apply;
    }

    /** Bob's request list, once it shows the one request. */
    private ApplyListActivity openRequestList() {
        // Logged in as bob, so the list shows requests sent to him.
        stand.login("bob");
        ApplyListActivity list = Robolectric.buildActivity(ApplyListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for exactly one row, so it suits only tests that added a single request.
        await(() -> rows.getAdapter().getItemCount() == 1);
        return list;
    }

    /**
     * Measures and lays out the list at 1080 by 2000 pixels so the RecyclerView creates views for
     * its rows, which getChildAt needs; the same list is returned for chaining.
     */
    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }
}

/*
 * Robolectric tests of the friends page against the local server of SocialStand. setUp makes alice
 * and bob friends, adds one pending request from a new user to alice, hosts FriendFragment in a
 * bare activity and waits for three rows: requests, sync and bob. The tests build row views
 * through the adapter, click them, and check the started activity or the server's stored
 * friendships.
 */
package app.friend;

import static app.social.SocialStand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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

import app.friend.adapter.model.ContactListItem;
import app.friend.ui.FriendFragment;
import app.social.SocialStand;
import server.Social;

@RunWith(RobolectricTestRunner.class)
public class FriendFragmentTest {
    private SocialStand stand;
    private AppCompatActivity host;
    private ListView list;

    @Before
    public void setUp() {
        stand = new SocialStand();
        stand.server.store().addFriends(stand.alice, stand.bob);
        Social.Apply apply = new Social.Apply();
        apply.id = 1;
        apply.uid = stand.server.store().addUser("carol", "pw", "Carol").id;
        apply.touid = stand.alice.id;
        // One apply whose touid is alice gives the requests row a badge of 1.
        stand.server.social().applies.add(apply);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FriendFragment()).commitNow();
        list = host.findViewById(R.id.list_view);
        // Three rows is the loaded state, so every test starts with the list filled.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
    }

    @After
    public void tearDown() {
        stand.server.stop();
    }

    private View rowView(int position) {
        // Builds a fresh row from the adapter, so a row can be read without depending on the
        // ListView's laid-out children.
        return list.getAdapter().getView(position, null, list);
    }

    /** Job: the friends page lists the requests row with the pending count, the sync row and the friends. */
    @Test
    public void listsRequestsSyncAndFriends() {
        // The badge text is polled until it reads 1, the single pending request.
        await(() -> "1".equals(((TextView) rowView(0).findViewById(R.id.contacts_badge)).getText().toString()));
        assertEquals("Bạn mới", ((TextView) rowView(0).findViewById(R.id.contacts_name)).getText().toString());
        assertEquals(ContactListItem.TYPE_SYNC, ((ContactListItem) list.getAdapter().getItem(1)).getType());
        assertEquals("Bob", ((TextView) rowView(2).findViewById(R.id.contacts_name)).getText().toString());
    }

    /** Job: the requests row opens the request list, a friend row the friend's page. */
    @Test
    public void rowsOpenTheirScreens() {
        // performItemClick passes the position to the list's item click listener; position 0 is
        // the requests row.
        list.performItemClick(rowView(0), 0, 0);
        assertEquals(ApplyListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        list.performItemClick(rowView(2), 2, 2);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(stand.bob.id), next.getStringExtra("uid"));
    }

    /** Job: long press on a friend, delete, confirm: the friendship ends and the list reloads. */
    @Test
    public void deleteFriendFromMenu() {
        View bobRow = rowView(2);
        // The long-click listener is called directly; the menu it opens is then taken as the
        // application's latest popup window.
        list.getOnItemLongClickListener().onItemLongClick(list, bobRow, 2, 2);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_delete).performClick();
        // Delete asks for confirmation in a dialog, whose positive button text is checked before
        // it is clicked.
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn);
        assertEquals("Đồng ý", confirm.getText().toString());
        confirm.performClick();

        // After confirming, the list reloads down to just the requests and sync rows.
        await(() -> list.getAdapter().getCount() == 2);
        // The friendship must be gone from the server store in both directions.
        assertNull(stand.server.store().friend(stand.alice.id, stand.bob.id));
        assertNull(stand.server.store().friend(stand.bob.id, stand.alice.id));
    }
}

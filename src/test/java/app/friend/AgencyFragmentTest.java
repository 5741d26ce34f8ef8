/*
 * Robolectric test of the agency page against the local server of SocialStand. setUp seeds three
 * agencies, two on site 3 "North" and one on site 5 "South", and points the first one at
 * stand.bob's id. The test hosts AgencyFragment in a bare activity and follows an agency click to
 * the user page. tearDown stops the server and resets NewsfeedApi's static url and token, which
 * the test changes.
 */
package app.friend;

import static app.social.SocialStand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.user.detail.UserDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.friend.ui.AgencyFragment;
import app.newsfeed.api.NewsfeedApi;
import app.social.SocialStand;
import app.utils.AgencyCache;
import server.Newsfeed;

@RunWith(RobolectricTestRunner.class)
public class AgencyFragmentTest {
    private SocialStand stand;

    @Before
    public void setUp() {
        stand = new SocialStand();
        stand.server.social().agencies.add(Map.of("fullname", "Ann Agent", "nickname", "ann", "sid", 3, "sname", "North", "id", stand.bob.id));
        stand.server.social().agencies.add(Map.of("fullname", "Carl Agent", "nickname", "carl", "sid", 5, "sname", "South", "id", 77));
        stand.server.social().agencies.add(Map.of("fullname", "Dan Agent", "nickname", "dan", "sid", 3, "sname", "North", "id", 78));
    }

    @After
    public void tearDown() {
        stand.server.stop();
        NewsfeedApi.notifyUrl = "https://notify.messenger.example";
        NewsfeedApi.setToken("");
    }

    /** Job: the agency page groups agencies by site; an agency opens its user page, which shows its profile's rows. */
    @Test
    public void groupsBySiteAndOpensAgency() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AgencyFragment()).commitNow();
        ExpandableListView list = host.findViewById(R.id.agency_list_view);
        // The adapter is read only after await sees it set, because the group counts below depend
        // on it.
        await(() -> list.getExpandableListAdapter() != null);

        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        // The test does not fix the group order, so north is the index of the North group: 0 when
        // it comes first, otherwise 1.
        int north = "North".equals(((app.friend.adapter.model.AgencyGroup) list.getExpandableListAdapter().getGroup(0)).sname) ? 0 : 1;
        // North holds the two sid 3 agencies, so it has 2 children; AgencyCache keeps all three.
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(north));
        assertEquals(3, AgencyCache.agencies.size());

        list.expandGroup(north);
        // Child clicks go by flat list position, so North's first child is looked up after the
        // group is expanded.
        int firstChild = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(north, 0));
        list.performItemClick(null, firstChild, 0);

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        // The assertion expects the first North child to be the agency seeded with stand.bob's id.
        assertEquals(String.valueOf(stand.bob.id), next.getStringExtra("uid"));

        // The profile page reads from the newsfeed service, so NewsfeedApi is pointed at the test
        // server and given alice's token before the page opens.
        Newsfeed.Profile profile = stand.server.newsfeed().addProfile(3, "ann");
        profile.fullName = "Ann Agent";
        // A blank mobile lets the test check that a whitespace-only value hides its row.
        profile.mobile = " ";
        NewsfeedApi.notifyUrl = stand.server.baseUrl();
        NewsfeedApi.setToken(stand.server.newsfeed().token(stand.alice));
        UserDetailActivity page = Robolectric.buildActivity(UserDetailActivity.class, next).setup().get();
        await(() -> page.findViewById(R.id.tv_name) != null && "Ann Agent".equals(text(page, R.id.tv_name)));
        assertTrue(page.findViewById(R.id.tv_name).isShown());
        assertEquals("Họ và tên", text(page, R.id.name_title));
        // a blank value hides its row, title and value
        assertFalse(page.findViewById(R.id.tv_phone).isShown());
        assertFalse(page.findViewById(R.id.phone_title).isShown());
        await(() -> page.findViewById(R.id.tv_addFriend).isShown());
        assertEquals("Kết bạn", text(page, R.id.tv_addFriend));
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}

/*
 * Drives the group list page inside a HostActivity against a StubServer holding two groups, and
 * checks that leaving a group from the long-press menu removes Alice from that group's member map
 * on the server. setUp adds the groups before the fragment is attached, so its first load sees
 * both. It then waits for the list to fill, and row() finds a group's row by the text shown in it.
 */
package app.group;

import static app.social.SocialStand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.group.ui.GroupListFragment;
import app.social.HostActivity;
import app.social.SocialStand;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class GroupListFragmentTest {
    private SocialStand stand;
    private HostActivity host;
    private RecyclerView list;
    private Store.Group team;

    @Before
    public void setUp() {
        stand = new SocialStand();
        // Team is kept because its member map is what the test checks; Alice, the logged-in user,
        // is in it with Bob and leaves it as herself.
        team = stand.server.store().addGroup("Team", stand.bob, stand.alice);
        stand.server.store().addGroup("Family", stand.alice, stand.bob);
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GroupListFragment()).commitNow();
        list = host.findViewById(R.id.group_recycler_view);
        // Server answers reach the adapter on the main looper, so this runs the looper until three
        // items are counted; without the wait, row() could find no view for a group.
        await(() -> list.getAdapter().getItemCount() == 3);
    }

    @After
    public void tearDown() {
        stand.server.stop();
    }

    private View row(String name) {
        // RecyclerView creates child views only in a measure and layout pass, which nothing runs
        // here by itself; a fixed 1080 by 2000 size gives it room for the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The first laid-out row with a nested TextView equal to the name wins; null means no
            // laid-out row shows it.
            if (child instanceof ViewGroup && hasText((ViewGroup) child, name)) return child;
        }
        return null;
    }

    /**
     * Depth-first search of the view tree comparing whole strings, so "Team" does not match a view
     * showing "Team 2".
     */
    private static boolean hasText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
            if (v instanceof ViewGroup && hasText((ViewGroup) v, text)) return true;
        }
        return false;
    }

    /** Job: long press on a group the user does not own, then leave: the user is out of it. */
    @Test
    public void leaveGroupFromMenu() {
        row("Team").performLongClick();
        // The long press shows a PopupWindow, not a dialog, so it is read from the application's
        // shadow as the latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView oper = menu.getContentView().findViewById(R.id.tv_exitGroup);
        assertEquals("Rời nhóm", oper.getText().toString());
        oper.performClick();

        // Leaving is an HTTP call answered off the main thread; the wait fails after 10 seconds if
        // Alice's id is still in Team's map.
        await(() -> !team.members.containsKey(stand.alice.id));
        assertFalse(team.members.containsKey(stand.alice.id));
    }
}

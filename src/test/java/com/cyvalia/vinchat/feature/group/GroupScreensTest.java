/*
 * Checks two group screens against SocialStand's server. On CreateGroupActivity alice ticks
 * friends and names a new group. On RemoveMemberActivity, as a plain member, alice tries to kick
 * someone. Rows are found by their tv_name text after a manual layout, and results are read back
 * from the server's store.
 */
package com.cyvalia.vinchat.feature.group;

import static app.social.SocialStand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.group.create.CreateGroupActivity;
import com.cyvalia.vinchat.feature.group.removemember.RemoveMemberActivity;
import com.cyvalia.vinchat.feature.session.group.GroupSessionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.social.SocialStand;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {
    private SocialStand stand;
    private Store.User carol;

    @Before
    public void setUp() {
        stand = new SocialStand();
        carol = stand.server.store().addUser("carol", "pw", "Carol");
        // Alice gets two friends so the create list has two rows, and carol, left unticked, shows
        // that only ticked friends join.
        stand.server.store().addFriends(stand.alice, stand.bob);
        stand.server.store().addFriends(stand.alice, carol);
    }

    @After
    public void tearDown() {
        stand.server.stop();
    }

    /**
     * Lays the list out at 1080 by 2000 and returns the first child whose tv_name equals name, or
     * null. Rows without a tv_name view are skipped. Only laid-out children are searched, so a row
     * off the screen counts as missing.
     */
    private static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.tv_name);
            if (nameView != null && name.equals(nameView.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Builds the intent these screens read: the group's id as a string under "groupId".
     */
    private static Intent forGroup(Class<?> screen, Store.Group group) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("groupId", String.valueOf(group.groupid));
        return intent;
    }

    /** Job: tick friends, name the group: it is made with Alice as owner and its chat opens. */
    @Test
    public void createGroupFromFriends() {
        CreateGroupActivity screen = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Polled with row() because the friend list arrives from the server after the screen
        // starts.
        await(() -> row(list, "Bob") != null);
        row(list, "Bob").performClick();
        screen.findViewById(R.id.tv_confirm).performClick();
        // Confirming opens a name dialog, and its input and positive button finish the creation.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_input)).setText("Weekend");
        name.findViewById(R.id.tv_positiveBtn).performClick();

        await(screen::isFinishing);
        // No group exists in this test's store before, so the first one is the group just made.
        Store.Group group = stand.server.store().groups.values().iterator().next();
        assertEquals("Weekend", group.name);
        // The creator is expected at role 1 and the ticked friend at role 2, and carol must not be
        // a member.
        assertEquals(1, group.members.get(stand.alice.id).grouprole);
        assertEquals(2, group.members.get(stand.bob.id).grouprole);
        assertFalse(group.members.containsKey(carol.id));
        // Once the group is made, the screen starts the new group's chat.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GroupSessionActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A plain member may not remove anyone: the server refuses and the screen stays. */
    @Test
    public void memberMayNotRemove() {
        // Carol comes first, the owner position in these tests, so alice, who is logged in, is a
        // plain member.
        Store.Group group = stand.server.store().addGroup("Team", carol, stand.alice, stand.bob);
        RemoveMemberActivity screen = Robolectric.buildActivity(RemoveMemberActivity.class,
                forGroup(RemoveMemberActivity.class, group)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> row(list, "Bob") != null);
        row(list, "Bob").performClick();
        screen.findViewById(R.id.tv_confirm).performClick();

        // The kick request must reach the server before the checks. SocialStand.settle is then
        // called so the refusal can be handled before the test checks that the screen stays open.
        await(() -> stand.server.lastRequest("/mytio/group/kick.tio_x") != null);
        SocialStand.settle();
        assertFalse(screen.isFinishing());
        assertTrue(group.members.containsKey(stand.bob.id));
    }
}

/*
 * Exercises the group @-picker AtActivity, opened with a "groupId" extra for a group of alice, bob
 * and carol built in SocialStand's store. Tests wait on the adapter's item count while the members
 * load and lay the RecyclerView out by hand so its rows exist as children. They then click a row
 * and read the AtUser the screen returns under "data" in its result intent.
 */
package com.cyvalia.vinchat.feature.group;

import static app.social.SocialStand.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.group.at.AtActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.social.SocialStand;
import app.tio.core.feature.group.at.AtUser;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class AtActivityTest {
    private SocialStand stand;
    private AtActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        stand = new SocialStand();
        // The stand already has alice and bob, and carol is added so the group has three members.
        Store.User carol = stand.server.store().addUser("carol", "pw", "Carol");
        Store.Group group = stand.server.store().addGroup("Team", stand.alice, stand.bob, carol);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtActivity.class);
        intent.putExtra("groupId", String.valueOf(group.groupid));
        screen = Robolectric.buildActivity(AtActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.recyclerView);
    }

    @After
    public void tearDown() {
        stand.server.stop();
    }

    /**
     * Robolectric lays out nothing by itself, so the list is measured and laid out at 1080 by 2000
     * before a child is read. position is the child index, and index 0 is the header row.
     */
    private View layoutRow(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(position);
    }

    /** Job: typing narrows the members to @ (never yourself); a tap hands the member back. */
    @Test
    public void searchAndPickMember() {
        // the "@ everyone" header plus Bob and Carol
        await(() -> list.getAdapter().getItemCount() == 3);
        ((EditText) screen.findViewById(R.id.et_input)).setText("car");
        // Typing "car" leaves the header and Carol, 2 items. Alice, the user logged in, is never
        // listed, which is why three members gave 3 items including the header.
        await(() -> list.getAdapter().getItemCount() == 2);

        // Child 1 is the first row under the header, which is Carol after filtering.
        layoutRow(1).performClick();

        ShadowActivity shadow = shadowOf(screen);
        // The screen sets RESULT_OK with the picked member in its result.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        AtUser picked = (AtUser) shadow.getResultIntent().getSerializableExtra("data");
        assertEquals("Carol", picked.nick);
        // uid carries the member's id as text, compared here with carol's id from the store.
        assertEquals(String.valueOf(stand.server.store().userByLogin("carol").id), picked.uid);
    }

    /** The header picks everyone: uid "all". */
    @Test
    public void headerPicksEveryone() {
        await(() -> list.getAdapter().getItemCount() == 3);
        // the header row holds the header view the screen added
        ((ViewGroup) layoutRow(0)).getChildAt(0).performClick();

        AtUser picked = (AtUser) shadowOf(screen).getResultIntent().getSerializableExtra("data");
        assertEquals("all", picked.uid);
        assertEquals("Mọi người", picked.nick);
    }
}

package com.cyvalia.vinchat.feature.group.info;

import static com.cyvalia.vinchat.feature.session.ChatStand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.group.invitemember.InviteMemberActivity;
import com.cyvalia.vinchat.feature.session.ChatStand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.Store;

@RunWith(RobolectricTestRunner.class)
public class GroupInfoActivityTest {
    private ChatStand stand;
    private ActivityController<GroupInfoActivity> controller;

    @Before
    public void setUp() {
        stand = new ChatStand();
    }

    @After
    public void tearDown() {
        stand.close(controller);
    }

    private static List<String> names(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Job: the owner's group page lists the members with invite and remove; invite opens its screen; dissolve deletes the group. */
    @Test
    public void ownerSeesMembersInvitesAndDissolves() {
        Store.Group team = stand.server.store().addGroup("Team", stand.alice, stand.bob);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class);
        intent.putExtra(GroupInfoActivity.KEY_GROUP_ID, String.valueOf(team.groupid));
        controller = Robolectric.buildActivity(GroupInfoActivity.class, intent).setup();
        GroupInfoActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.rv_members);

        await(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals("Team", ((TextView) activity.findViewById(R.id.tv_group_name)).getText().toString());
        assertEquals(List.of("Alice", "Bob", "Invite", "Remove"), names(grid));

        grid.getChildAt(2).performClick();
        Intent invite = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteMemberActivity.class.getName(), invite.getComponent().getClassName());

        activity.findViewById(R.id.tv_dissolve).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn).performClick();
        await(activity::isFinishing);
        assertFalse(stand.server.store().groups.containsKey(team.groupid));
    }
}

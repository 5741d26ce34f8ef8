/*
 * Checks forwarding a message from the share screen to a recent group chat. A group with a message
 * and a direct message from Bob are stored first. The screen is then opened with Bob's id as the
 * chat link id and the message's mid. rowNamed finds a row by its name, the test picks Team and
 * confirms, and the new message is checked on the server along with the toast and the forwardMsg
 * request.
 */
package com.cyvalia.vinchat.feature.share;

import static com.cyvalia.vinchat.feature.session.ChatStand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.ChatStand;
import com.cyvalia.vinchat.feature.share.msg.ShareMsgActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ImServer;
import server.Store;

@RunWith(RobolectricTestRunner.class)
public class ShareMsgActivityTest {
    private ChatStand stand;
    private ActivityController<ShareMsgActivity> controller;

    @Before
    public void setUp() {
        stand = new ChatStand();
    }

    @After
    public void tearDown() {
        stand.close(controller);
    }

    private static View rowNamed(RecyclerView list, String name) {
        // The list is measured and laid out at 1080 by 4000 pixels so its rows exist as children
        // to search. A name not among them gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_name);
            if (tv != null && name.equals(tv.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** Job: forward a message to a recent chat: picked, confirmed, sent there as a new message. */
    @Test
    public void forwardToRecentGroup() {
        Store.Group team = stand.server.store().addGroup("Team", stand.alice, stand.bob);
        ImServer.Msg msg = stand.server.im().send(stand.bob, stand.alice.id, 0, "pass it on");
        // A message in Team gives the group a chat; the test then waits for Team's row.
        stand.server.im().send(stand.bob, 0, team.groupid, "hello team");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareMsgActivity.class);
        intent.putExtra(ShareMsgActivity.KEY_CHAT_LINK_ID, String.valueOf(stand.bob.id));
        intent.putExtra(ShareMsgActivity.KEY_MID, String.valueOf(msg.mid));
        controller = Robolectric.buildActivity(ShareMsgActivity.class, intent).setup();
        ShareMsgActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> rowNamed(list, "Team") != null);

        rowNamed(list, "Team").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn).performClick();

        // The screen finishing marks the forward as done.
        await(activity::isFinishing);
        // Index 2 is the forwarded copy, after Bob's direct message at 0 and the group's hello at
        // 1. The copy must be in Team and sent by Alice.
        ImServer.Msg copy = stand.server.im().messages.get(2);
        assertEquals("pass it on", copy.c);
        assertEquals(team.groupid, copy.group);
        assertEquals(stand.alice.id, copy.from);
        assertEquals("Đã chuyển tiếp", ShadowToast.getTextOfLatestToast());
        assertTrue(stand.server.lastRequest("/mytio/chat/forwardMsg.tio_x") != null);
    }
}

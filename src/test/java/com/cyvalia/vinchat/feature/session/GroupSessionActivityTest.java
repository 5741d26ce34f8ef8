/*
 * Drives the group chat screen end to end under Robolectric. Alice is the sender the screen acts
 * as, and Bob is the other member of a group named Team, created in setUp on a new ChatStand for
 * each test. Each test opens the screen in one of two ways: open() builds it from an intent and
 * waits for the title, while stand.openChat finds it by title. The test then acts on the screen's
 * views and checks both what the list or a dialog shows and what the server recorded. tearDown
 * passes the controller to stand.close.
 */
package com.cyvalia.vinchat.feature.session;

import static com.cyvalia.vinchat.feature.session.ChatStand.await;
import static com.cyvalia.vinchat.feature.session.ChatStand.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.group.at.AtActivity;
import com.cyvalia.vinchat.feature.session.group.GroupSessionActivity;
import com.cyvalia.newpay.feature.open.OpenWalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.redpacket.action.RedPacketSendPage;

import server.ImServer;
import server.Social;
import server.Store;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GroupSessionActivityTest {
    private ChatStand stand;
    private Store.Group group;
    private ActivityController<GroupSessionActivity> controller;
    private GroupSessionActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        stand = new ChatStand();
        // Both users are members. The group's groupid is what a sent message must carry, and the
        // screen's id extra is built from it.
        group = stand.server.store().addGroup("Team", stand.alice, stand.bob);
    }

    @After
    public void tearDown() {
        stand.close(controller);
    }

    /** Opened the way the chat list and a push open it: with the chat link id (-groupid). */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupSessionActivity.class);
        intent.putExtra("id", "-" + group.groupid);
        // setup() takes the activity through create, start and resume, so the list and title views
        // exist when they are looked up below.
        controller = Robolectric.buildActivity(GroupSessionActivity.class, intent).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.messageListView);
        TextView title = activity.findViewById(R.id.title_view);
        // Awaiting the group name in the title means the screen has loaded the group before any
        // test acts on it.
        await(() -> "Team".equals(title.getText().toString()));
    }

    /** Job: send a text into the group: stored for the group and shown in the list. */
    @Test
    public void sentTextIsStoredAndShown() {
        open();
        ((EditText) activity.findViewById(R.id.et_message)).setText("hi team");
        activity.findViewById(R.id.tv_send).performClick();

        await(() -> row(list, "hi team") != null);
        // No message exists before the send, so index 0 is the message just sent.
        ImServer.Msg stored = stand.server.im().messages.get(0);
        assertEquals(group.groupid, stored.group);
        assertEquals(stand.alice.id, stored.from);
    }

    /** Job: the group owner withdraws a member's message after confirming. */
    @Test
    public void ownerWithdrawsMembersMessageAfterConfirm() {
        // Stored before open, so it arrives as history. A user id of 0 together with the groupid
        // makes it a group message; one-to-one sends pass a user id and a group of 0.
        ImServer.Msg msg = stand.server.im().send(stand.bob, 0, group.groupid, "oops");
        open();
        await(() -> row(list, "oops") != null);

        // Long-press on the bubble opens the message menu. Its withdraw entry opens a second
        // dialog to confirm, which is why getLatestDialog is read again.
        row(list, "oops").findViewById(R.id.ll_bubble).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_withdraw).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_positiveBtn).performClick();

        // The confirm dialog closing marks the end of the round trip. After that, the server's
        // message is flagged withdrawn and the last msgOper request carried oper "9".
        await(() -> !confirm.isShowing());
        assertTrue(msg.withdrawn);
        assertEquals("9", stand.server.lastRequest("/mytio/chat/msgOper.tio_x").param("oper"));
    }

    /** Job: "@" in the input picks a member; "@Bob " goes into the text and Bob's uid with the message. */
    @Test
    public void mentionCarriesThePickedUid() {
        stand.server.im().send(stand.bob, 0, group.groupid, "hello");
        controller = stand.openChat(GroupSessionActivity.class, "Team");
        activity = controller.get();
        EditText input = activity.findViewById(R.id.et_message);
        input.append("hi ");
        // Appending "@" after "hi " starts the member picker for a result. The test then plays
        // that picker itself.
        input.append("@");

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is built from the very intent the chat started, so it gets the extras the
        // chat passed.
        AtActivity at = Robolectric.buildActivity(AtActivity.class, picker.intent).setup().get();
        list = at.findViewById(R.id.recyclerView);
        await(() -> ChatStand.rowShowing(list, "Bob") != null);
        ChatStand.rowShowing(list, "Bob").performClick();
        // Feeding the picker's result intent back fills the input: "hi " plus "@Bob " gives "hi
        // @Bob ".
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(at).getResultIntent());
        assertEquals("hi @Bob ", input.getText().toString());
        activity.findViewById(R.id.tv_send).performClick();

        // There are two messages: Bob's earlier "hello" at index 0 and the sent text at index 1.
        // The sent text's at field holds Bob's id as a string.
        await(() -> stand.server.im().messages.size() == 2);
        assertEquals(String.valueOf(stand.bob.id), stand.server.im().messages.get(1).at);
    }

    /** Job: send a red packet from the chat; then its status and grab answer from the server's packet and wallet. */
    @Test
    public void redPacketIsSentThenGrabbedOnceTheWalletIsOpen() {
        stand.server.im().send(stand.bob, 0, group.groupid, "hello");
        controller = stand.openChat(GroupSessionActivity.class, "Team");
        activity = controller.get();
        activity.findViewById(R.id.tv_red_packet).performClick();
        // The send page is built from the intent the red-packet button started.
        RedPacketSendPage page = Robolectric.buildActivity(RedPacketSendPage.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.et_money)).setText("5");
        page.findViewById(R.id.btn_send).performClick();
        // The dialog with tv_extra appears after the send. Its text must be red_packet_number for
        // a count of "1", and the init request carried the typed 5 as "5.00".
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_extra) != null);
        assertEquals(page.getString(R.string.red_packet_number, "1"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_extra)).getText().toString());
        assertEquals("5.00", stand.server.lastRequest("/mytio/pay/initRedPacket.tio_x").param("amount"));

        Social.RedPacket packet = stand.server.social().redPackets.get(0);
        // Alice posts the server's packet to the group. The list then gets a row whose text is
        // red_paper_text formatted with the packet's remark.
        stand.server.im().sendRedPacket(stand.alice, 0, group.groupid, packet);
        list = activity.findViewById(R.id.messageListView);
        String text = activity.getString(R.string.red_paper_text, packet.remark);
        await(() -> row(list, text) != null);
        row(list, text).findViewById(R.id.tv_content).performClick();
        // On the first tap Alice is not yet in the server's wallets, so the chat starts
        // OpenWalletActivity instead of grabbing.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OpenWalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With Alice's id in wallets, the same tap grabs: the got toast shows and grabbed holds
        // exactly Alice. A third tap then answers with the done toast.
        stand.server.social().wallets.add(stand.alice.id);
        row(list, text).findViewById(R.id.tv_content).performClick();
        await(() -> activity.getString(R.string.red_paper_got).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Set.of(stand.alice.id), packet.grabbed);
        row(list, text).findViewById(R.id.tv_content).performClick();
        await(() -> activity.getString(R.string.red_paper_done).equals(ShadowToast.getTextOfLatestToast()));
    }
}

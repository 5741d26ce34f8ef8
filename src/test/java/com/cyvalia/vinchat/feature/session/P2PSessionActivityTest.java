/*
 * Drives the one-to-one chat screen with Bob under Robolectric, with Alice as the sender, against
 * the server held by a new ChatStand for each test. Most tests seed messages, pins or cards on the
 * server first and open the screen with open(). They then wait for a row by its text through
 * row(list, ...) and act through the menu that longPress returns or through the input, send,
 * attach and pinned-bar views. Each test checks the result on the server side (messages, pins,
 * reports or files) and on the screen side (list, pinned bar, clipboard, toast or the next started
 * activity).
 */
package com.cyvalia.vinchat.feature.session;

import static com.cyvalia.vinchat.feature.session.ChatStand.await;
import static com.cyvalia.vinchat.feature.session.ChatStand.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.group.GroupSessionActivity;
import com.cyvalia.vinchat.feature.session.p2p.P2PSessionActivity;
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

import app.chat.message.reply.ReplyMessageDialog;
import server.ImServer;
import server.Store;
import server.StubServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class P2PSessionActivityTest {
    private ChatStand stand;
    private ActivityController<P2PSessionActivity> controller;
    private P2PSessionActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        stand = new ChatStand();
    }

    @After
    public void tearDown() {
        stand.close(controller);
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2PSessionActivity.class);
        // The one-to-one chat's id extra is the other user's plain id, without the minus prefix
        // the group test puts before a groupid.
        intent.putExtra("id", String.valueOf(stand.bob.id));
        controller = Robolectric.buildActivity(P2PSessionActivity.class, intent).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.messageListView);
        TextView title = activity.findViewById(R.id.title_view);
        // Waiting for Bob's name in the title means the chat has loaded before the test acts.
        await(() -> "Bob".equals(title.getText().toString()));
    }

    /**
     * Long-press on a row's bubble opens the message menu. The helper returns the newest dialog,
     * which is that menu, so callers click its entries directly.
     */
    private Dialog longPress(View row) {
        row.findViewById(R.id.ll_bubble).performLongClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Job: type a text and send it: the server stores it for Bob and the list shows it. */
    @Test
    public void sentTextIsStoredAndShown() {
        open();
        EditText input = activity.findViewById(R.id.et_message);
        input.setText("hello bob");
        activity.findViewById(R.id.tv_send).performClick();

        await(() -> row(list, "hello bob") != null);
        ImServer.Msg stored = stand.server.im().messages.get(0);
        assertEquals("hello bob", stored.c);
        assertEquals(stand.alice.id, stored.from);
        assertEquals(stand.bob.id, stored.to);
        // A successful send also clears the input.
        assertEquals("", input.getText().toString());
    }

    /** Job: the history of the chat is shown when it opens, the other side's messages too. */
    @Test
    public void historyIsShownOnOpen() {
        // Sent by Bob to Alice before the screen exists, so only the history load can show it.
        stand.server.im().send(stand.bob, stand.alice.id, 0, "are you there?");
        open();
        await(() -> row(list, "are you there?") != null);
    }

    /** Job: older history is loaded when the user pulls at the top of the list. */
    @Test
    public void pullAtTopLoadsOlderHistory() {
        // The messages are m1 to m25. The first load shows 20 of them, and m5 is not among them.
        for (int i = 1; i <= 25; i++) {
            stand.server.im().send(stand.bob, stand.alice.id, 0, "m" + i);
        }
        open();
        await(() -> list.getAdapter().getItemCount() == 20);
        assertNull(row(list, "m5"));

        long now = SystemClock.uptimeMillis();
        // A drag from y 200 down to y 600 over 100 ms, on the list at its top, is the pull. After
        // it all 25 are listed and item 0 is m1.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 500, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 500, 600, 0));

        await(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("m1", activity.listController.getAdapter().getItem(0).getMessageText());
    }

    /** Job: a message Bob sends while the chat is open appears at the bottom of the list. */
    @Test
    public void incomingMessageIsAppended() {
        open();
        // Sent after open, so it reaches the screen while it shows rather than through the history
        // load. The last adapter item must be this message.
        stand.server.im().send(stand.bob, stand.alice.id, 0, "new from bob");

        await(() -> row(list, "new from bob") != null);
        assertEquals("new from bob", activity.listController.getAdapter()
                .getItem(list.getAdapter().getItemCount() - 1).getMessageText());
    }

    /** Job: delete a message from its menu: the server forgets it for Alice and the row goes. */
    @Test
    public void deleteFromMenuRemovesTheRow() {
        ImServer.Msg msg = stand.server.im().send(stand.bob, stand.alice.id, 0, "delete me");
        open();
        await(() -> row(list, "delete me") != null);

        Dialog menu = longPress(row(list, "delete me"));
        menu.findViewById(R.id.tv_delete).performClick();

        await(() -> row(list, "delete me") == null);
        assertTrue(msg.deletedFor.contains(stand.alice.id));
        // Beyond the row and deletedFor, the last msgOper request must carry oper "1".
        assertEquals("1", stand.server.lastRequest("/mytio/chat/msgOper.tio_x").param("oper"));
    }

    /** Job: pin a message: the server keeps it and the pinned bar shows it; unpin from the bar. */
    @Test
    public void pinShowsThePinnedBar() {
        stand.server.im().send(stand.bob, stand.alice.id, 0, "pin me");
        open();
        await(() -> row(list, "pin me") != null);
        View bar = activity.findViewById(R.id.pin_message_layout);
        // The pinned bar is hidden while nothing is pinned.
        assertEquals(View.GONE, bar.getVisibility());

        longPress(row(list, "pin me")).findViewById(R.id.tv_pin).performClick();

        await(() -> bar.getVisibility() == View.VISIBLE);
        // The bar shows the sender and text joined by a colon, and its header shows the 1/1 count.
        assertEquals("Bob:pin me", ((TextView) activity.findViewById(R.id.pin_msg_content)).getText().toString());
        assertEquals("Tin nhắn đã ghim(1/1)", ((TextView) activity.findViewById(R.id.pin_msg_header)).getText().toString());

        // and unpinned from the bar
        activity.findViewById(R.id.pin_msg_unpin).performClick();
        await(() -> bar.getVisibility() == View.GONE);
        // The server's pins map is expected to hold one list, which must be empty after the unpin.
        assertTrue(stand.server.im().pins.values().iterator().next().isEmpty());
    }

    /** Job: copy a message's text from its menu. */
    @Test
    public void copyPutsTheTextOnTheClipboard() {
        stand.server.im().send(stand.bob, stand.alice.id, 0, "copy me");
        open();
        await(() -> row(list, "copy me") != null);

        longPress(row(list, "copy me")).findViewById(R.id.tv_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy needs no wait: the clipboard is read right after the click.
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Job: report a message: the server records it and the user is thanked. */
    @Test
    public void reportIsRecorded() {
        ImServer.Msg msg = stand.server.im().send(stand.bob, stand.alice.id, 0, "spam");
        open();
        await(() -> row(list, "spam") != null);

        longPress(row(list, "spam")).findViewById(R.id.tv_complaint).performClick();

        // The first stored report is compared by value with one built from Alice's id, Bob's id
        // and the message's mid.
        await(() -> "Đã báo cáo, cảm ơn bạn".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new ImServer.Report(stand.alice.id, stand.bob.id, msg.mid), stand.server.im().reports.get(0));
    }

    /** Job: reply to a message: the reply quotes it on the server and in its bubble. */
    @Test
    public void replyQuotesTheMessage() {
        ImServer.Msg quoted = stand.server.im().send(stand.bob, stand.alice.id, 0, "question");
        open();
        await(() -> row(list, "question") != null);

        longPress(row(list, "question")).findViewById(R.id.tv_reply).performClick();
        // The reply entry shows the reply layout before anything is typed.
        assertEquals(View.VISIBLE, activity.replyHolder.replyLayout.getVisibility());
        ((EditText) activity.findViewById(R.id.et_message)).setText("answer");
        activity.findViewById(R.id.tv_send).performClick();

        await(() -> row(list, "answer") != null);
        // Index 1 is the answer, after the quoted question at index 0. Its quote field is that
        // same Msg object.
        assertEquals(quoted, stand.server.im().messages.get(1).quote);
        View answer = row(list, "answer");
        assertEquals("question", ((TextView) answer.findViewById(R.id.tv_message_reply)).getText().toString());
        // Sending the reply hides the reply layout again.
        assertEquals(View.GONE, activity.replyHolder.replyLayout.getVisibility());
    }

    /** Job: replies quoting pictures show, one whose size the server lacks and one it has no content of; that one can be replied to. */
    @Test
    public void repliesToPicturesWithoutSizeOrContentShow() {
        ImServer.Msg bare = stand.server.im().send(stand.bob, stand.alice.id, 0, "pic");
        // Setting ct after the send turns the stored message into a picture. bare gets no ic map,
        // while unsized gets one holding only a coverurl.
        bare.ct = ImServer.CT_IMAGE;
        ImServer.Msg unsized = stand.server.im().send(stand.bob, stand.alice.id, 0, "pic");
        unsized.ct = ImServer.CT_IMAGE;
        unsized.ic = Map.of("coverurl", "/upload/a.png");
        // Alice's two texts quote those pictures, so each of their rows needs the reply picture
        // view.
        stand.server.im().send(stand.alice, stand.bob.id, 0, "what is it").quote = bare;
        stand.server.im().send(stand.alice, stand.bob.id, 0, "nice").quote = unsized;
        open();
        await(() -> row(list, "nice") != null);
        assertEquals(View.VISIBLE, row(list, "what is it").findViewById(R.id.msgImageView_reply).getVisibility());
        assertEquals(View.VISIBLE, row(list, "nice").findViewById(R.id.msgImageView_reply).getVisibility());

        // Adapter position 0 is bare, the first of the four messages. Replying to it must still
        // open the reply layout.
        longPress(list.findViewHolderForAdapterPosition(0).itemView).findViewById(R.id.tv_reply).performClick();
        assertEquals(View.VISIBLE, activity.replyHolder.replyLayout.getVisibility());
    }

    /** The file rows and call texts of the chat: each file type and each call kind and side has its own picture. */
    @Test
    public void fileAndCallIconsDiffer() {
        open();
        java.util.Set<String> art = new java.util.HashSet<>();
        // Types 0 to 10 give 11 file icons, and the 4 call icons (left and right for audio and
        // video) make 15. A set size of 15 therefore means no two share a file.
        for (int type = 0; type <= 10; type++) art.add(artFile(activity.replyHolder.fileIconRes(type)));
        art.add(artFile(R.drawable.tio_ic_audio_left));
        art.add(artFile(R.drawable.tio_ic_audio_right));
        art.add(artFile(R.drawable.tio_ic_video_left));
        art.add(artFile(R.drawable.tio_ic_video_right));
        assertEquals(15, art.size());
    }

    /**
     * Resolves a drawable id to the string of its resource value, with references followed. Two
     * ids pointing at the same file then give the same string.
     */
    private String artFile(int drawable) {
        android.util.TypedValue value = new android.util.TypedValue();
        activity.getResources().getValue(drawable, value, true);
        return value.string.toString();
    }

    /** Job: edit an own text: the server changes it and the row shows the new text. */
    @Test
    public void editChangesOwnText() {
        ImServer.Msg mine = stand.server.im().send(stand.alice, stand.bob.id, 0, "helo");
        open();
        await(() -> row(list, "helo") != null);

        longPress(row(list, "helo")).findViewById(R.id.tv_edit).performClick();
        EditText input = activity.findViewById(R.id.et_message);
        assertEquals("helo", input.getText().toString());
        input.setText("hello");
        activity.findViewById(R.id.tv_send).performClick();

        await(() -> row(list, "hello") != null);
        // The edit changes the server's own Msg, so c becomes "hello". The old text's row must be
        // gone, not kept beside the new one.
        assertEquals("hello", mine.c);
        assertNull(row(list, "helo"));
    }

    /** Job: Bob edits his pinned message, older than the page the chat loaded: the pinned bar shows the new text. */
    @Test
    public void editOfOlderPinnedMessageShowsInTheBar() {
        ImServer.Msg old = stand.server.im().send(stand.bob, stand.alice.id, 0, "meet at 5");
        // The pins entry is keyed by "p", Alice's id, "-" and Bob's id. Its list holds one Pin
        // naming the old message and Bob.
        stand.server.im().pins.put("p" + stand.alice.id + "-" + stand.bob.id,
                new ArrayList<>(List.of(new ImServer.Pin(old.mid, stand.bob.id, old.time))));
        // ImServer.PAGE messages from Bob follow the pinned one. The await below checks that the
        // list holds PAGE rows and the bar shows the old text, both before the edit.
        for (int i = 1; i <= ImServer.PAGE; i++) {
            stand.server.im().send(stand.bob, stand.alice.id, 0, "m" + i);
        }
        open();
        TextView pinned = activity.findViewById(R.id.pin_msg_content);
        await(() -> "Bob:meet at 5".equals(pinned.getText().toString()) && list.getAdapter().getItemCount() == ImServer.PAGE);

        // The edit is made on the server while the screen is open, with no action in the screen.
        // Only the bar's text can show it.
        stand.server.im().edit(old, "meet at 6");
        await(() -> "Bob:meet at 6".equals(pinned.getText().toString()));
    }

    /** Job: forward a message: the menu opens the share screen for that message. */
    @Test
    public void forwardOpensShareScreenForTheMessage() {
        ImServer.Msg msg = stand.server.im().send(stand.bob, stand.alice.id, 0, "pass it on");
        open();
        await(() -> row(list, "pass it on") != null);

        longPress(row(list, "pass it on")).findViewById(R.id.tv_forward).performClick();

        // The menu starts the share screen directly. Its extras carry Bob's id as the chat link id
        // and the message's mid, both as strings.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShareMsgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(stand.bob.id), next.getStringExtra(ShareMsgActivity.KEY_CHAT_LINK_ID));
        assertEquals(String.valueOf(msg.mid), next.getStringExtra(ShareMsgActivity.KEY_MID));
    }

    /** Job: attach a file picked with the system picker: the server stores it. */
    @Test
    public void attachedFileIsStored() throws IOException {
        stand.server.im().send(stand.bob, stand.alice.id, 0, "send the notes");
        controller = stand.openChat(P2PSessionActivity.class, "Bob");
        activity = controller.get();
        File notes = new File(activity.getCacheDir(), "notes.txt");
        // The file goes into the activity's cache directory, and its file uri is handed back as
        // the picked result below.
        Files.write(notes.toPath(), "meeting notes".getBytes(StandardCharsets.UTF_8));

        activity.findViewById(R.id.tv_attach).performClick();
        // Attach starts an ACTION_GET_CONTENT picker for a result. The test answers it with the
        // file's uri as if the user had picked it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));

        await(() -> !stand.server.social().files.isEmpty());
        // The server keeps the upload under a path ending in the file name. Its bytes must equal
        // the text written above.
        StubServer.Upload stored = stand.server.social().files.get("/upload/file/1-notes.txt");
        assertEquals("meeting notes", new String(stored.bytes(), StandardCharsets.UTF_8));
    }

    /** Job: Bob's pinned group card, opened from the pinned bar: the card joins Alice to the group and opens its chat. */
    @Test
    public void pinnedGroupCardJoinsTheGroup() {
        Store.Group hikers = stand.server.store().addGroup("Hikers", stand.bob);
        ImServer.Msg card = stand.server.im().send(stand.bob, stand.alice.id, 0, "card");
        card.ct = ImServer.CT_CARD;
        // The card's map names the Hikers group by its id (as a string) and name, with Bob as the
        // sharer. cardtype is 2.
        card.cardc = Map.of("cardtype", 2, "bizid", String.valueOf(hikers.groupid), "bizname", "Hikers",
                "shareFromUid", stand.bob.id);
        stand.server.im().pins.put("p" + stand.alice.id + "-" + stand.bob.id,
                new ArrayList<>(List.of(new ImServer.Pin(card.mid, stand.bob.id, card.time))));
        // As in the pinned edit test, the card comes before a full page of newer messages. The
        // await below needs the bar visible and PAGE rows loaded.
        for (int i = 1; i <= ImServer.PAGE; i++) {
            stand.server.im().send(stand.bob, stand.alice.id, 0, "m" + i);
        }
        controller = stand.openChat(P2PSessionActivity.class, "Bob");
        activity = controller.get();
        await(() -> activity.findViewById(R.id.pin_message_layout).getVisibility() == View.VISIBLE
                && activity.listController.getAdapter().getItemCount() == ImServer.PAGE);

        // Tapping the bar opens a ReplyMessageDialog preview. Its card item opens a confirm
        // dialog, detected as a latest dialog other than the preview.
        activity.findViewById(R.id.pin_message_layout2).performClick();
        ReplyMessageDialog preview = (ReplyMessageDialog) ShadowDialog.getLatestDialog();
        preview.cardItem.performClick();
        await(() -> ShadowDialog.getLatestDialog() != preview);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positiveBtn).performClick();

        // Confirming adds Alice to the group's members on the server. The group chat is then
        // started from the application, with the plain groupid as its id extra.
        await(() -> hikers.members.containsKey(stand.alice.id));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupSessionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(hikers.groupid), next.getStringExtra("id"));
    }
}

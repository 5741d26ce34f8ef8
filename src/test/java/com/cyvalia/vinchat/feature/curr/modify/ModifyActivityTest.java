/*
 * Opens ModifyActivity through its own start method against the StubServer that Stand.start
 * returns, with anna logged in. Each test passes a ModifyType, an optional target id and an
 * initial text, types into holder.editText and presses holder.saveButton. It then waits for
 * isFinishing and reads the store objects the server changed. Titles, hints, word counts and
 * button enabling are read straight from the holder's views.
 */
package com.cyvalia.vinchat.feature.curr.modify;

import static com.cyvalia.account.Stand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyvalia.account.Stand;
import com.cyvalia.vinchat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.modify.ui.ModifyType;
import server.Store;
import server.StubServer;

/**
 * Editing one text against the server stand-in: each type sends its own request with the trimmed
 * text, success closes the screen (feedback shows the server's answer), a refusal keeps it open
 * for another try.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyActivityTest {
    /**
     * Started in setUp and stopped in tearDown. Its store() holds the users, groups, friendships
     * and advice that the assertions read.
     */
    private StubServer server;
    private Store.User anna;

    @Before
    public void setUp() {
        server = Stand.start();
        // Anna is added to the store before Stand.login, so the login has an account to match.
        anna = server.store().addUser("anna", "secret", "Anna");
        Stand.login("anna", "secret");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Started as its callers start it. */
    private ModifyActivity open(ModifyType type, String id, String text) {
        // start only fires an intent from a host activity. That intent is taken from the host's
        // shadow and used to build the screen, so the extras are exactly those that start puts in.
        Activity host = Robolectric.setupActivity(Activity.class);
        ModifyActivity.start(host, type, id, text);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ModifyActivity.class, intent).setup().get();
    }

    private static String title(ModifyActivity activity) {
        // Each type's label is written into the title bar's wt_title view.
        return ((TextView) activity.holder.titleBar.findViewById(R.id.wt_title)).getText().toString();
    }

    @Test
    public void feedbackIsSentAndTheServersThanksShown() {
        ModifyActivity activity = open(ModifyType.ADVISE, null, null);
        assertEquals("Góp ý", title(activity));
        assertEquals("Gửi", activity.holder.saveButton.getText().toString());
        assertEquals("Cho chúng tôi biết ý kiến của bạn (ít nhất 10 ký tự)", activity.holder.editText.getHint().toString());

        activity.holder.editText.setText("The chat list loads slowly");
        activity.holder.saveButton.performClick();

        // Closing marks success, and the toast is the text the server returned for the first piece
        // of advice it stored.
        await(activity::isFinishing);
        assertEquals("Thank you, feedback no. 1 was received", ShadowToast.getTextOfLatestToast());
        assertEquals("The chat list loads slowly", server.store().advice.get(0).content());
    }

    @Test
    public void ownNickIsSentTrimmedAndTheScreenCloses() {
        ModifyActivity activity = open(ModifyType.CURR_NICK, null, "Anna");
        assertEquals("Biệt danh", title(activity));
        assertEquals("Anna", activity.holder.editText.getText().toString());
        // The count is the current length over the limit for this type: "Anna" gives 4 of 30.
        assertEquals("4/30", activity.holder.wordCount.getText().toString());

        // Spaces on both sides check the trimming: the store must end up with "Annie".
        activity.holder.editText.setText("  Annie  ");
        activity.holder.saveButton.performClick();

        await(activity::isFinishing);
        assertEquals("Annie", anna.nick);
        // A nick change closes without any toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remarkNameGoesToTheFriendGivenById() {
        Store.User bob = server.store().addUser("bob", "pw", "Bob");
        server.store().addFriends(anna, bob);
        // Bob's id goes in as text through the id argument, and the result is read from the
        // anna–bob friendship in the store.
        ModifyActivity activity = open(ModifyType.USER_REMARK_NAME, String.valueOf(bob.id), "Bob");

        activity.holder.editText.setText("Bobby");
        activity.holder.saveButton.performClick();

        await(activity::isFinishing);
        assertEquals("Bobby", server.store().friend(anna.id, bob.id).remarkname);
    }

    @Test
    public void refusedEditStaysOpenAndCanBeSentAgain() {
        Store.User owner = server.store().addUser("carl", "pw", "Carl");
        Store.Group group = server.store().addGroup("Hikers", owner, anna);
        ModifyActivity activity = open(ModifyType.GROUP_NAME, String.valueOf(group.groupid), "Hikers");
        assertEquals("Tên nhóm", title(activity));

        activity.holder.editText.setText("Climbers");
        activity.holder.saveButton.performClick();
        // Anna joined carl's group as a plain member, so the server refuses. Its message is shown
        // as the toast and the group name stays unchanged.
        await(() -> "Only the owner or a manager may do it".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("Hikers", group.name);

        // Setting anna's role to 3 directly in the store makes the server accept the next try. The
        // same open screen sends again with the text still in the box.
        group.members.get(anna.id).grouprole = 3;
        activity.holder.saveButton.performClick();
        await(activity::isFinishing);
        assertEquals("Climbers", group.name);
    }

    @Test
    public void eachOtherTypeSendsItsOwnRequest() {
        Store.Group group = server.store().addGroup("Hikers", anna);
        String id = String.valueOf(group.groupid);
        // Each row holds the type, the id, the text, the request path, and the parameter expected
        // to carry the text.
        Object[][] cases = {
                {ModifyType.GROUP_NOTICE, id, "Meet at the station at eight", "/mytio/group/modifyNotice.tio_x", "notice"},
                {ModifyType.CURR_SIGN, null, "Out walking", "/mytio/user/updateSign.tio_x", "sign"},
        };
        for (Object[] c : cases) {
            // A new screen for each case. The notice case needs the group id, the sign case needs
            // none.
            ModifyActivity activity = open((ModifyType) c[0], (String) c[1], null);
            activity.holder.editText.setText((String) c[2]);
            activity.holder.saveButton.performClick();
            await(activity::isFinishing);
            // lastRequest looks up the latest call to that path, so each case checks its own
            // request.
            assertEquals(c[2], server.lastRequest((String) c[3]).param((String) c[4]));
        }
        assertEquals("Meet at the station at eight", group.notice);
        assertEquals("Out walking", anna.sign);
    }

    @Test
    public void submitWorksFromTheMinimumLength() {
        ModifyActivity activity = open(ModifyType.ADVISE, null, null);
        // Nine characters, one short of the ten the hint asks for: the button stays disabled and
        // the counter reads 9/500.
        activity.holder.editText.setText("too short");
        assertFalse(activity.holder.saveButton.isEnabled());
        assertEquals("9/500", activity.holder.wordCount.getText().toString());

        // Eleven characters meets the minimum, so the button is enabled.
        activity.holder.editText.setText("long enough");
        assertTrue(activity.holder.saveButton.isEnabled());
    }
}

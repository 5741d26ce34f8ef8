/*
 * Exercises the account-deletion activity with bob logged in through Stand and a UserCurrResp
 * saved into UserSession before the screen is built. Ticking cb_agree and tapping btn_unregister
 * must remove bob from the stub's store, clear the session and start a launcher intent with
 * FLAG_ACTIVITY_CLEAR_TASK. Tapping without the tick must send no unregister request and keep the
 * session.
 */
package com.cyvalia.account.feature.unregister;

import static com.cyvalia.account.Stand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cyvalia.account.Stand;
import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.response.UserCurrResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.lib.account.session.UserSession;
import server.Store;
import server.StubServer;

/**
 * Deleting the account against the server stand-in: only after the user confirms; then the
 * account is gone, the app forgets it and starts again from its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class UnregisterActivityTest {
    private StubServer server;
    private Store.User user;
    private UnregisterActivity activity;

    @Before
    public void setUp() {
        server = Stand.start();
        user = server.store().addUser("bob", "pw", "Bob");
        Stand.login("bob", "pw");
        // Puts current-user details with nick Bob into the session before the screen is built.
        UserCurrResp me = new UserCurrResp();
        me.nick = "Bob";
        UserSession.save(me);
        activity = Robolectric.buildActivity(UnregisterActivity.class).setup().get();
        // Runs the work the activity queued while starting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void confirmedDeletionRemovesTheAccountAndRestartsTheApp() {
        activity.findViewById(R.id.cb_agree).performClick();
        activity.findViewById(R.id.btn_unregister).performClick();

        // Waits for the success toast, since deletion finishes only after the request returns.
        await(() -> "Đã xóa tài khoản".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().user(user.id));
        assertFalse(UserSession.isLoggedIn());
        // The next started activity is the restart, so its intent is read straight from the
        // shadow.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));
        // FLAG_ACTIVITY_CLEAR_TASK makes the restart drop the activities left in the task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void nothingIsSentWithoutTheConfirmation() {
        activity.findViewById(R.id.btn_unregister).performClick();

        assertEquals("Vui lòng xác nhận rằng bạn đã hiểu", ShadowToast.getTextOfLatestToast());
        // null from lastRequest means the stub never saw an unregister call.
        assertNull(server.lastRequest("/mytio/user/unregister.tio_x"));
        assertTrue(UserSession.isLoggedIn());
    }
}

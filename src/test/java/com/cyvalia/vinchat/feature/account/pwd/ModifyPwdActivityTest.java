/*
 * Tests the change-password screen. setUp logs in through LoginReq and waits for its success
 * callback, so the screen is built with a live session. save fills the three fields, idles, then
 * clicks save. A matching new password must be sent as newpwd, show the success toast and finish
 * the screen. Empty or mismatched new passwords are refused by local toasts, and a wrong old
 * password yields the server's message while the screen stays open.
 */
package com.cyvalia.vinchat.feature.account.pwd;

import static com.cyvalia.vinchat.feature.account.AccountTestSupport.await;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitToast;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.request.LoginReq;
import com.nortanex.httpclient.model.response.LoginResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.lib.http.host.HostConfig;
import app.newsfeed.api.callback.HttpCallback;
import server.Store;
import server.StubServer;

/**
 * Changing the password of the logged-in account from its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdActivityTest {
    private StubServer server;
    private Store.User user;
    private ModifyPwdActivity activity;

    @Before
    public void setUp() {
        server = StubServer.start();
        HostConfig.setBaseUrl(server.baseUrl());
        user = server.store().addUser("frank@example.com", "oldpw", "Frank");
        // A one-element array lets the anonymous callback set the flag, and await idles the main
        // looper until it flips or ten seconds pass.
        boolean[] loggedIn = new boolean[1];
        // The password comes first and the account second in create's arguments.
        LoginReq.create("oldpw", "frank@example.com").enqueue(new HttpCallback<LoginResp>() {
            @Override
            public void onSuccess(LoginResp data) {
                loggedIn[0] = true;
            }
        });
        await(() -> loggedIn[0]);
        activity = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void save(String oldPwd, String newPwd, String confirmPwd) {
        activity.oldPwdEdit.setText(oldPwd);
        activity.newPwdEdit.setText(newPwd);
        activity.confirmPwdEdit.setText(confirmPwd);
        // Idling one second lets work posted by the text changes run before the click reads the
        // fields.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.saveButton.performClick();
    }

    @Test
    public void newPasswordIsSavedAndTheScreenCloses() {
        save("oldpw", "newpw1", "newpw1");
        assertEquals(string(R.string.modify_pwd_success), awaitToast());
        assertEquals("newpw1", server.lastRequest("/mytio/user/updatePwd.tio_x").param("newpwd"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyMismatchedAndWrongOldPasswordsAreRefused() {
        save("oldpw", "", "");
        assertEquals(string(R.string.pwd_null_tip), awaitToast());
        save("oldpw", "newpw1", "newpw2");
        assertEquals(string(R.string.pwd_not_match), awaitToast());
        save("wrong", "newpw1", "newpw1");
        // A wrong old password passes the local checks, so this toast text is the server's answer.
        assertEquals("Wrong password", awaitToast());
        assertFalse(activity.isFinishing());
    }
}

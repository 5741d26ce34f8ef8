/*
 * Tests the retrieve-password screen against a StubServer with one known account. A known account
 * must bring up an alert with the server's message and leave a reset code recorded for that
 * account, and confirming the alert must start the login screen. An empty field is refused by a
 * toast before any request is sent. An unknown account is refused with the server's message shown
 * as a toast.
 */
package com.cyvalia.vinchat.feature.account.pwd;

import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitAlert;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitStarted;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitToast;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.className;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.confirm;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.message;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.account.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.lib.http.host.HostConfig;
import server.StubServer;

/**
 * Retrieving a password from the one-field screen: the server sends a reset code and its message
 * is shown before the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrievePwdActivityTest {
    private StubServer server;
    private RetrievePwdActivity activity;

    @Before
    public void setUp() {
        server = StubServer.start();
        HostConfig.setBaseUrl(server.baseUrl());
        server.store().addUser("erin@example.com", "old", "Erin");
        activity = Robolectric.buildActivity(RetrievePwdActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void knownAccountGetsACodeAndTheServersMessage() {
        activity.binding.editAccount.setText("erin@example.com");
        activity.binding.buttonFind.performClick();
        Dialog dialog = awaitAlert();
        assertEquals("A reset code was sent to erin@example.com", message(dialog));
        // A recorded code proves the server created one for this account, not just that a message
        // came back.
        assertNotNull(server.lastCode("erin@example.com"));
        confirm(dialog);
        assertEquals(LoginActivity.class.getName(), className(awaitStarted(activity)));
    }

    @Test
    public void emptyAndUnknownAccountsAreRefused() {
        activity.binding.buttonFind.performClick();
        assertEquals(string(R.string.account_null_tip), awaitToast());
        // No recorded request shows the empty-field check runs before the network.
        assertNull(server.lastRequest("/mytio/user/retrievePwd.tio_x"));
        activity.binding.editAccount.setText("nobody@example.com");
        // Idling lets work posted by the text change run before the second click, as the other
        // account screens' tests also do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.binding.buttonFind.performClick();
        assertEquals("The account does not exist", awaitToast());
    }
}

/*
 * Tests password login against a StubServer holding one user. Each attempt opens the login screen
 * by tapping the password link on the phone login screen, fills the account and password, and
 * clicks login. Success must start the main activity, save the session user and token, and prefill
 * the account on the next login screen. Empty fields must be refused with local toasts before any
 * request is sent. A wrong password must show the server's message and leave no session.
 */
package com.cyvalia.vinchat.feature.account.login;

import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitStarted;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitToast;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.className;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.string;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.tapLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvalia.vinchat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.client.main.store.TokenStore;
import app.lib.account.session.UserSession;
import app.lib.http.host.HostConfig;
import server.StubServer;

/**
 * Password login from its screen: the account and password typed, the server's answer, the
 * session kept and the main screen opened.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        HostConfig.setBaseUrl(server.baseUrl());
        server.store().addUser("alice@example.com", "secret1", "Alice");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginActivity login(String account, String password) {
        // The screen is built from the intent that tapLink returns, so it gets the same extras as
        // when it is opened from the phone login screen.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, tapLink(R.id.tv_login_password)).setup().get();
        activity.binding.accountInput.setText(account);
        activity.binding.passwordInput.setText(password);
        activity.binding.loginButton.performClick();
        return activity;
    }

    @Test
    public void goodAccountLogsInKeepsSessionAndOpensMain() {
        login("alice@example.com", "secret1");
        assertEquals("com.cyvalia.vinchat.feature.main.MainActivity", className(awaitStarted(null)));
        // The typed password must reach the server unchanged in the pwd parameter of the last
        // login request.
        assertEquals("secret1", server.lastRequest("/mytio/login.tio_x").param("pwd"));
        assertEquals("Alice", UserSession.getUser().nick);
        // After this login the token store holds the account string.
        assertEquals("alice@example.com", TokenStore.getToken());
        // the next login screen offers the last account
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("alice@example.com", again.binding.accountInput.getText().toString());
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowTheirMessages() {
        login("", "secret1");
        assertEquals(string(R.string.account_empty), awaitToast());
        login("alice@example.com", "");
        assertEquals(string(R.string.password_empty), awaitToast());
        // No recorded login request shows that both empty-field checks stop before the network.
        assertNull(server.lastRequest("/mytio/login.tio_x"));

        login("alice@example.com", "wrong");
        // This text comes from the server's answer rather than a resource, so it is compared
        // literally instead of through string().
        assertEquals("Wrong account or password", awaitToast());
        assertFalse(UserSession.isLoggedIn());
        assertTrue(server.lastRequest("/mytio/login.tio_x") != null);
    }
}

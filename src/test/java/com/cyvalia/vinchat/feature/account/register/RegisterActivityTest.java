/*
 * Tests the register screen against a StubServer. fill sets the account, nickname and password,
 * and a click on the agreement layout checks the agreement. A complete form must create the user
 * on the server, show the success alert, and after confirmation start the login screen and finish.
 * The local checks run in order: a missing nickname first, then the unchecked agreement, and
 * neither sends a request. An account the server already holds is refused with the server's
 * message. The agreement links must open the browser screen on pages under the server's base URL.
 */
package com.cyvalia.vinchat.feature.account.register;

import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitAlert;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitStarted;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitToast;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.className;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.confirm;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.message;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.account.login.LoginActivity;
import com.nortanex.androidutils.feature.browser.TioBrowserActivity;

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
 * Registering from the register screen (account, nickname, password, agreement), its checks, and
 * the agreement pages it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private StubServer server;
    private RegisterActivity activity;

    @Before
    public void setUp() {
        server = StubServer.start();
        HostConfig.setBaseUrl(server.baseUrl());
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void fill(String account, String nick, String password) {
        activity.binding.accountInput.setText(account);
        activity.binding.nickInput.setText(nick);
        activity.binding.passwordInput.setText(password);
    }

    @Test
    public void registerCreatesTheAccountAndLeadsToLogin() {
        fill("carol@example.com", "Carol", "pw123456");
        // Without this click the agreement stays unchecked and registration is refused locally, as
        // the second test shows.
        activity.binding.agreeLayout.performClick();
        activity.binding.registerButton.performClick();
        Dialog dialog = awaitAlert();
        assertEquals(string(R.string.register_success), message(dialog));
        // Reads the user the server stored, so the nickname check covers the request body and not
        // only the alert.
        assertEquals("Carol", server.store().userByLogin("carol@example.com").nick);
        confirm(dialog);
        assertEquals(LoginActivity.class.getName(), className(awaitStarted(activity)));
        // Confirming the alert both starts login and finishes the register screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingInputsUncheckedAgreementAndTakenAccountAreRefused() {
        // With an empty nickname the nickname toast appears, even though the agreement is also
        // unchecked, so the nickname check runs first.
        fill("carol@example.com", "", "pw123456");
        activity.binding.registerButton.performClick();
        assertEquals(string(R.string.nick_null_tip), awaitToast());
        fill("carol@example.com", "Carol", "pw123456");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.binding.registerButton.performClick();
        assertEquals(string(R.string.agree_policy), awaitToast());
        // Neither refusal reached the server.
        assertNull(server.lastRequest("/mytio/register.tio_x"));

        // Adding the account on the server after filling the form makes the next attempt pass
        // every local check and fail remotely. The agreement click here checks the box that was
        // still unchecked.
        server.store().addUser("carol@example.com", "x", "Other");
        activity.binding.agreeLayout.performClick();
        activity.binding.registerButton.performClick();
        assertEquals("The account already exists", awaitToast());
    }

    @Test
    public void agreementLinksOpenTheServersPages() {
        activity.binding.userAgreementView.performClick();
        Intent page = awaitStarted(activity);
        assertEquals(TioBrowserActivity.class.getName(), className(page));
        // The page URL is built from the server's base URL, so the agreement pages follow the host
        // config set in setUp.
        assertEquals(server.baseUrl() + "/appinsert/useragreement.html", page.getStringExtra("KEY_URL"));
        TioBrowserActivity browser = Robolectric.buildActivity(TioBrowserActivity.class, page).setup().get();
        // On setup the browser screen loads the KEY_URL extra into its WebView.
        assertEquals(server.baseUrl() + "/appinsert/useragreement.html", shadowOf(browser.webView).getLastLoadedUrl());
        activity.binding.privacyPolicyView.performClick();
        // The privacy link follows the same pattern with its own page path.
        assertEquals(server.baseUrl() + "/appinsert/privacy.html", awaitStarted(activity).getStringExtra("KEY_URL"));
    }
}

/*
 * Drives the launcher screen under Robolectric against a local stub HTTP server. Each test starts
 * the activity, clicks the positive button of its first dialog, waits until the activity is
 * finishing, checks that the config request reached the server, and then checks which screen was
 * started. The two tests differ only in whether a user is saved in the session before start. That
 * decides between the SMS login screen and the main screen.
 */
package com.cyvalia.vinchat.feature.startup;

import static com.cyvalia.vinchat.feature.account.AccountTestSupport.await;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitStarted;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.className;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.cyvalia.account.feature.login_sms.SmsLoginActivity;
import com.nortanex.httpclient.model.response.UserCurrResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.lib.account.session.UserSession;
import app.lib.http.host.HostConfig;
import server.StubServer;

/**
 * The launcher: permission dialog, phone permission, the config request, then the login screen or
 * the main screen, and the launcher closes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {
    /**
     * Started fresh before each test and stopped after it, so lastRequest only sees requests made
     * by the current test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        // The app's HTTP host must point at the stub before the activity is built, so the config
        // request the launcher sends lands where the test can find it.
        HostConfig.setBaseUrl(server.baseUrl());
        // Granted beforehand, so the phone permission step finds the permission already held and
        // brings up no system request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds and sets up the launcher, confirms the latest dialog, and returns once the activity
     * is finishing. By then the config request must have been recorded, or the assertion fails.
     */
    private StartupActivity startAndConfirm() {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // The cast below assumes the latest dialog is an AppCompat AlertDialog; any other dialog
        // type throws ClassCastException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        assertNotNull(server.lastRequest("/mytio/config/base.tio_x"));
        return activity;
    }

    @Test
    public void loggedOutUserIsSentToPhoneLogin() {
        StartupActivity activity = startAndConfirm();
        // No user was saved in the session, so the launcher is expected to route to the SMS login
        // screen.
        assertEquals(SmsLoginActivity.class.getName(), className(awaitStarted(activity)));
    }

    @Test
    public void loggedInUserIsSentToMainScreen() {
        // A user with id 7 is saved to the session before start; that saved user is what makes
        // this launch count as logged in.
        UserCurrResp user = new UserCurrResp();
        user.id = 7;
        UserSession.save(user);
        StartupActivity activity = startAndConfirm();
        assertEquals("com.cyvalia.vinchat.feature.main.MainActivity", className(awaitStarted(activity)));
    }
}

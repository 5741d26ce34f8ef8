/*
 * Starts the register activity from the intent tapLink gives for the register link, against a
 * fresh StubServer, and checks both of its modes. Filling in nickname and password, ticking the
 * agreement and tapping next switches mode from REGISTER to BIND_EMAIL and hides the register
 * fragment. Submitting an e-mail then creates the account in the stub's store, which the test
 * confirms by logging in. Without the tick, next stays in REGISTER, and the agreement links open
 * the browser activity on the server's pages.
 */
package com.cyvalia.account.feature.register;

import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitStarted;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitToast;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.className;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.logIn;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.settle;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.string;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.tapLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.feature.browser.TioBrowserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.core.feature.register.BindEmailFragment;
import app.account.core.feature.register.RegisterFragment;
import app.lib.http.host.HostConfig;
import server.StubServer;

/**
 * The two-step register screen: nickname, password and agreement, then the e-mail the account is
 * registered under.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private StubServer server;
    private RegisterActivity activity;

    @Before
    public void setUp() {
        server = StubServer.start();
        HostConfig.setBaseUrl(server.baseUrl());
        activity = Robolectric.buildActivity(RegisterActivity.class, tapLink(R.id.tv_register)).setup().get();
        // Lets the activity's fragments attach before tests read registerFragment.
        settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerThenBindEmailCreatesTheAccount() {
        RegisterFragment register = activity.registerFragment;
        assertEquals(RegisterActivity.Mode.REGISTER, activity.mode);
        register.nickInput.setText("Dave");
        register.passwordInput.setText("pw123456");
        // The box starts unticked (the next test relies on that), so one click ticks it; a second
        // click would untick it.
        register.protocolView.binding.agreeCheckBox.performClick();
        register.findView(R.id.tv_next).performClick();
        // The mode switch happens in queued work, so settle runs before the checks.
        settle();
        assertEquals(RegisterActivity.Mode.BIND_EMAIL, activity.mode);
        assertTrue(activity.registerFragment.isHidden());

        BindEmailFragment bindEmail = activity.bindEmailFragment;
        bindEmail.emailInput.setText("dave@example.com");
        bindEmail.findView(R.id.tv_submit).performClick();
        assertEquals(string(R.string.register_success), awaitToast());
        // The nickname from step one is stored under the e-mail from step two.
        assertEquals("Dave", server.store().userByLogin("dave@example.com").nick);
        // Logging in with the password from step one shows that both steps made one working
        // account.
        logIn(awaitStarted(activity), "dave@example.com", "pw123456");
    }

    @Test
    public void agreementIsRequiredAndItsPagesOpen() {
        RegisterFragment register = activity.registerFragment;
        register.nickInput.setText("Dave");
        register.passwordInput.setText("pw123456");
        register.findView(R.id.tv_next).performClick();
        // Without the tick, next only shows agree_policy and the mode stays REGISTER.
        assertEquals(string(R.string.agree_policy), awaitToast());
        assertEquals(RegisterActivity.Mode.REGISTER, activity.mode);

        register.protocolView.binding.tvUserAgreement.performClick();
        Intent page = awaitStarted(activity);
        assertEquals(TioBrowserActivity.class.getName(), className(page));
        // Both pages are built on the server's base URL, so they follow HostConfig.
        assertEquals(server.baseUrl() + "/appinsert/useragreement.html", page.getStringExtra("KEY_URL"));
        register.protocolView.binding.tvPrivacy.performClick();
        assertEquals(server.baseUrl() + "/appinsert/privacy.html", awaitStarted(activity).getStringExtra("KEY_URL"));
    }
}

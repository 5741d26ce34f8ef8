/*
 * Drives the phone-login activity under Robolectric against a StubServer started for each test.
 * setUp points HostConfig at the stub before building the activity, and tearDown stops the stub.
 * The helpers fragment, requestCode and secondsLeft walk from the country step to the code step
 * and read the resend countdown. Tests then read the codes and requests the stub recorded, so they
 * can type real codes and check what was sent. They also advance the main looper's clock to pass
 * the countdown.
 */
package com.cyvalia.account.feature.login_sms;

import static com.cyvalia.vinchat.feature.account.AccountTestSupport.await;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitAlert;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitStarted;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.awaitToast;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.className;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.settle;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.confirm;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.message;
import static com.cyvalia.vinchat.feature.account.AccountTestSupport.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cyvalia.vinchat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.common.http.utils.ClientInfoUtils;
import app.lib.account.session.UserSession;
import app.lib.http.host.HostConfig;
import app.account.module.feature.phone.CountryCodeFragment;
import app.account.module.feature.phone.PhoneVerifyFragment;
import server.Store;
import server.StubServer;

/**
 * Phone login from its screen: the country list, the OTP request, the code step with its 60 s
 * resend countdown, and the login that opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginActivityTest {
    private StubServer server;
    private SmsLoginActivity activity;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Set before buildActivity, so any request the activity makes while starting goes to this
        // test's stub and not to an earlier base URL.
        HostConfig.setBaseUrl(server.baseUrl());
        // Robolectric's setup() runs create, start, post-create, resume and visible, so the first
        // fragment can attach before the tests look for it.
        activity = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Each test starts its own stub in setUp, so each one is stopped here.
        server.stop();
    }

    /**
     * Waits until a fragment of the given type has a view, runs pending work through settle, and
     * returns it; if several match, the last one in the manager's list wins.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the match out.
        Fragment[] found = new Fragment[1];
        await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A fragment without a view is skipped, because callers go straight to its
                // binding.
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        settle();
        return type.cast(found[0]);
    }

    /** The seconds the resend text counts down, e.g. 42 for "Resend (42s)". */
    private int secondsLeft(PhoneVerifyFragment verify) {
        String text = verify.binding.tvResend.getText().toString();
        // Fails with the actual text as the message, for example once the countdown has ended and
        // the label is get_code again.
        assertTrue(text, text.startsWith(string(R.string.resend_code) + " ("));
        // Strips every non-digit, so "Resend (42s)" becomes "42"; the prefix check above keeps the
        // digits to the count, provided the resend_code text itself has none.
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }

    /** Types the phone on the country step and confirms the "code sent" alert. */
    private PhoneVerifyFragment requestCode(String phone) {
        CountryCodeFragment country = fragment(CountryCodeFragment.class);
        await(() -> country.countrySpinner != null);
        country.binding.etPhone.setText(phone);
        // Lets one second of scheduled main-thread time pass between typing and the tap, so
        // delayed work started by the text change has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        country.binding.tvConfirm.performClick();
        // The request counts as sent only when the otp_sent alert appears; confirming it comes
        // before the wait for the code step.
        Dialog sent = awaitAlert();
        assertEquals(string(R.string.otp_sent), message(sent));
        confirm(sent);
        return fragment(PhoneVerifyFragment.class);
    }

    @Test
    public void otpLoginOpensMainScreenWithTheSession() {
        CountryCodeFragment country = fragment(CountryCodeFragment.class);
        await(() -> country.countrySpinner != null);
        // Vietnam (+84) is the default selection, which is why the request below carries country
        // +84.
        assertEquals("Vietnam (+84)", country.countrySpinner.getSelectedItem());

        PhoneVerifyFragment verify = requestCode("0912345678");
        StubServer.Request request = server.lastRequest("/mytio/extotp/request.tio_x");
        // The typed 0912345678 reaches the server as 912345678, with the leading 0 dropped, and
        // the stub files its code under that same form.
        assertEquals("912345678", request.param("phone"));
        assertEquals("+84", request.param("country"));
        // The old-phone field stays hidden when no other account is tied to this device; compare
        // the last test.
        assertEquals(View.GONE, verify.binding.layoutOldPhone.getVisibility());

        verify.binding.etCode.setText(server.lastCode("912345678"));
        verify.binding.tvNext.performClick();
        assertEquals("com.cyvalia.vinchat.feature.main.MainActivity", className(awaitStarted(null)));
        // The session saved on login holds the phone in its sent form, 912345678.
        assertEquals("912345678", UserSession.getUser().phone);
    }

    @Test
    public void emptyPhoneEmptyCodeAndWrongCodeShowTheirMessages() {
        CountryCodeFragment country = fragment(CountryCodeFragment.class);
        await(() -> country.countrySpinner != null);
        // Confirming with an empty phone field is refused with a toast before any request.
        country.binding.tvConfirm.performClick();
        assertEquals(string(R.string.phone_empty), awaitToast());

        PhoneVerifyFragment verify = requestCode("0912345678");
        verify.binding.tvNext.performClick();
        assertEquals(string(R.string.code_empty), awaitToast());

        String code = server.lastCode("912345678");
        // Picks a six-digit code different from the real one: if the stub issued 000000, 111111 is
        // typed instead, so the valid code is never entered by chance.
        verify.binding.etCode.setText(code.equals("000000") ? "111111" : "000000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        verify.binding.tvNext.performClick();
        // the server's "-10001" is shown as its text
        assertEquals(string(R.string.invalid_input), awaitToast());
        // A refused code must leave no session behind.
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void resendIsLockedForSixtySecondsThenSendsANewCode() {
        PhoneVerifyFragment verify = requestCode("0912345678");
        // Int arguments with a delta widen to the double overload, so 58 to 60 passes, since the
        // first tick may already have run.
        assertEquals(59, secondsLeft(verify), 1);
        assertFalse(verify.binding.tvResend.isEnabled());
        // 45 s later the count is 60 − 45 = 15, again with one second of slack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        // the view's frames may delay a tick by a few milliseconds
        assertEquals(15, secondsLeft(verify), 1);
        assertFalse(verify.binding.tvResend.isEnabled());
        // 17 more seconds make 62 s in total, past the 60 s lock, so the label returns to get_code
        // and the button is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        assertEquals(string(R.string.get_code), verify.binding.tvResend.getText().toString());
        assertTrue(verify.binding.tvResend.isEnabled());

        // Kept so the check below can show that the resend invalidates it.
        String firstCode = server.lastCode("912345678");
        verify.binding.tvResend.performClick();
        Dialog resent = awaitAlert();
        assertEquals(string(R.string.otp_resent), message(resent));
        assertEquals("912345678", server.lastRequest("/mytio/extotp/resend.tio_x").param("phone"));
        // Right after the resend alert, with no time advanced, the countdown reads exactly 60.
        assertEquals(60, secondsLeft(verify));
        // the first code no longer logs in
        verify.binding.etCode.setText(firstCode);
        verify.binding.tvNext.performClick();
        assertEquals(string(R.string.invalid_input), awaitToast());

        // back on the code step returns to the country step
        activity.onBackPressed();
        // fragment() is the assertion here: it waits until the country step has a view again.
        fragment(CountryCodeFragment.class);
    }

    @Test
    public void deviceMovingToANewPhoneMustGiveItsOldPhone() {
        // Fixes ANDROID_ID before client info is read below, so the device id stored on the old
        // user comes from this device's settings.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Bob, on 911111111 and tied to this device, makes the new number look like a move from an
        // old phone.
        Store.User old = server.store().addUser("84911111111", null, "Bob");
        old.phone = "911111111";
        old.deviceId = ClientInfoUtils.getClientInfo(RuntimeEnvironment.getApplication());

        PhoneVerifyFragment verify = requestCode("0922222222");
        // The device link is why the old-phone field is now shown.
        assertEquals(View.VISIBLE, verify.binding.layoutOldPhone.getVisibility());
        verify.binding.etCode.setText(server.lastCode("922222222"));
        verify.binding.tvNext.performClick();
        // With the field shown, a valid code alone is refused until the old phone is given.
        assertEquals(string(R.string.old_phone_empty), awaitToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        verify.binding.etOldPhone.setText("911111111");
        verify.binding.tvNext.performClick();
        awaitStarted(null);
        assertEquals("Bob", UserSession.getUser().nick);
        // Logging in keeps Bob's existing account and moves its phone to the new number, instead
        // of creating a user.
        assertEquals("922222222", old.phone);
    }
}

package com.cyvalia.vinchat.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyvalia.account.feature.login_sms.SmsLoginActivity;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.account.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Waiting on answers of the server stand-in (HTTP callbacks come from OkHttp threads and are
 * posted to the main looper) and reading what the account screens show.
 */
public final class AccountTestSupport {

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        boolean met;
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", met);
    }

    /** Lets posted work and the data bindings' frame callbacks run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits for a toast other than the one shown before and returns its text. */
    public static String awaitToast() {
        await(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** The next activity the given activity (or, with null, the application) started. */
    public static Intent awaitStarted(Activity from) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = from != null ? shadowOf(from).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String className(Intent intent) {
        assertNotNull(intent.getComponent());
        return intent.getComponent().getClassName();
    }

    /** Waits for an alert or message dialog and returns its message. */
    public static Dialog awaitAlert() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_message) != null);
        return ShadowDialog.getLatestDialog();
    }

    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_alert_message)).getText().toString();
    }

    public static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.tv_alert_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String string(int resId, Object... args) {
        return RuntimeEnvironment.getApplication().getString(resId, args);
    }

    /** Taps a link of the phone login screen (the launcher's next screen): the intent it started. */
    public static Intent tapLink(int linkId) {
        SmsLoginActivity sms = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        sms.findViewById(linkId).performClick();
        return awaitStarted(sms);
    }

    /** Logs in on the password login screen the intent opens; the main screen comes next. */
    public static void logIn(Intent loginScreen, String account, String password) {
        assertEquals(LoginActivity.class.getName(), className(loginScreen));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginScreen).setup().get();
        login.binding.accountInput.setText(account);
        login.binding.passwordInput.setText(password);
        login.binding.loginButton.performClick();
        assertEquals("com.cyvalia.vinchat.feature.main.MainActivity", className(awaitStarted(null)));
    }
}

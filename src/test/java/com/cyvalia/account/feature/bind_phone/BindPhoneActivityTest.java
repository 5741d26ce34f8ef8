/*
 * Runs the phone-binding screens against a StubServer with Bob logged in by email and password.
 * requestCode is the shared path: type the number, tap the get-code text, wait for the captcha
 * dialog, tap the word spots the server reports, then wait until the code exists and the 60s
 * countdown shows. Tests then fill code and password and submit, from the account screen's row or
 * from the screen after a third-party login; others check empty fields, a wrong captcha and a
 * wrong code. The store and the server's last requests show what arrived; toasts and the finishing
 * state show what the screen did.
 */
package com.cyvalia.account.feature.bind_phone;

import static com.cyvalia.account.Stand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.cyvalia.account.Stand;
import com.cyvalia.account.feature.account.AccountActivity;
import com.cyvalia.account.feature.t_bind_phone.TBindPhoneActivity;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.account.core.feature.bindphone.BindPhoneFragment;
import app.account.widget.dialog.CaptchaDialog;
import server.Store;
import server.StubServer;

/**
 * Binding a phone against the server stand-in: the number is pre-checked, the click-word captcha
 * is solved, the SMS code comes, and phone + code + password bind it; the checks of empty fields,
 * a wrong captcha and a wrong code show their messages.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private static final String PHONE = "912345678";
    private StubServer server;
    private Store.User user;

    @Before
    public void setUp() {
        server = Stand.start();
        user = server.store().addUser("bob@example.org", "pw", "Bob");
        Stand.login("bob@example.org", "pw");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idles the main looper once after setup so the fragment is attached; both activity types keep
     * it in bindFragment, so the cast is chosen by class.
     */
    private BindPhoneFragment open(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen == TBindPhoneActivity.class
                ? ((TBindPhoneActivity) activity).bindFragment : ((BindPhoneActivity) activity).bindFragment;
    }

    /**
     * Waits for a captcha dialog whose token differs from the one given; with null any token
     * counts, and with the old token it waits for a newly loaded picture.
     */
    private static CaptchaDialog awaitCaptcha(StubServer server, String token) {
        await(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog
                && ((CaptchaDialog) ShadowDialog.getLatestDialog()).token != null
                && !((CaptchaDialog) ShadowDialog.getLatestDialog()).token.equals(token));
        return (CaptchaDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the captcha's words in order, as the user reads them from the picture. */
    public static void solve(StubServer server, CaptchaDialog dialog) {
        // The server's last captcha lists its spots in tapping order, so the dialog receives them
        // in that order.
        for (StubServer.Spot spot : server.lastCaptcha().spots()) {
            Stand.tap(dialog.wordImageView, spot.x(), spot.y());
        }
    }

    private static void submit(BindPhoneFragment fragment) {
        fragment.getView().findViewById(R.id.btn_submit).performClick();
    }

    /** Number typed, captcha solved: the SMS code is on its way. */
    private void requestCode(BindPhoneFragment fragment) {
        fragment.etPhone.setText(PHONE);
        fragment.tvGetCode.performClick();
        solve(server, awaitCaptcha(server, null));
        awaitCodeSent(fragment);
    }

    /** The code is made and its answer has reached the screen: the countdown runs. */
    private void awaitCodeSent(BindPhoneFragment fragment) {
        // Both must hold: the code exists on the server, and its answer has started the countdown
        // on screen, so nothing is still in flight when the test goes on.
        await(() -> server.lastCode(PHONE) != null && fragment.tvGetCode.getText().toString().equals("60s"));
    }

    @Test
    public void accountsBindPhoneRowBindsThePhoneAndAccountShowsIt() {
        // Goes the user's way: the me tab's account row opens AccountActivity, whose phone row
        // shows the bind-phone text while Bob has no phone.
        ActivityController<AccountActivity> account = Stand.open(Stand.meTab().binding.accountItem, AccountActivity.class);
        TextView phone = account.get().findViewById(R.id.tv_phone);
        await(() -> phone.getText().toString().equals(account.get().getString(R.string.bind_phone)));
        BindPhoneActivity screen = Stand.open(phone, BindPhoneActivity.class).get();
        // The account screen is paused and stopped as if it were behind the bind screen, so
        // restarting it later reloads its phone row.
        account.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        BindPhoneFragment fragment = screen.bindFragment;
        requestCode(fragment);
        fragment.etCode.setText(server.lastCode(PHONE));
        fragment.etPassword.setText("pw");
        submit(fragment);

        await(screen::isFinishing);
        // The bind request carries the account's email along with the phone.
        assertEquals("bob@example.org", server.lastRequest("/mytio/user/bindPhone.tio_x").param("email"));
        assertEquals("Đã liên kết điện thoại", ShadowToast.getTextOfLatestToast());
        // Restarting the account screen makes it read the user again, and its phone row then shows
        // the bound number.
        account.restart().resume();
        await(() -> phone.getText().toString().equals(PHONE));
    }

    @Test
    public void afterThirdPartyLoginTheSameStepsBindThePhone() {
        BindPhoneFragment fragment = open(TBindPhoneActivity.class);
        requestCode(fragment);
        fragment.etCode.setText(server.lastCode(PHONE));
        fragment.etPassword.setText("pw");
        submit(fragment);

        await(() -> fragment.getActivity().isFinishing());
        // The bind changed the phone on the store's own user record.
        assertEquals(PHONE, user.phone);
        // After a third-party login, finishing the bind also starts MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAreReportedOneAtATime() {
        BindPhoneFragment fragment = open(BindPhoneActivity.class);
        fragment.tvGetCode.performClick();
        // An empty phone is refused on the screen: no pre-check request reaches the server.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/mytio/sms/beforeCheck.tio_x"));

        fragment.etPhone.setText(PHONE);
        submit(fragment);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        fragment.etCode.setText("123456");
        submit(fragment);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // The empty-password check also comes before any request, so no current-user call is made.
        assertNull(server.lastRequest("/mytio/user/curr.tio_x"));
    }

    @Test
    public void wrongCaptchaLoadsANewPicture() {
        BindPhoneFragment fragment = open(BindPhoneActivity.class);
        fragment.etPhone.setText(PHONE);
        fragment.tvGetCode.performClick();
        CaptchaDialog dialog = awaitCaptcha(server, null);
        String first = dialog.token;
        // Three taps at one corner, none of them on a word, give a wrong answer.
        for (int i = 0; i < 3; i++) {
            Stand.tap(dialog.wordImageView, 1, 1);
        }

        await(() -> "captcha wrong".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the dialog stays open and loads a picture with a new token.
        awaitCaptcha(server, first);
        assertTrue(dialog.isShowing());
        assertNull(server.lastRequest("/mytio/sms/send.tio_x"));

        // the taps of the failed round are gone a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of looper time clears the taps of the failed round, so solve starts from no
        // points.
        assertTrue(dialog.wordImageView.points.isEmpty());
        solve(server, dialog);
        // the code's answer reaches the screen before the test ends, so nothing is in flight then
        awaitCodeSent(fragment);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wrongCodeKeepsTheScreenAndTheCountdownEnds() {
        BindPhoneFragment fragment = open(BindPhoneActivity.class);
        requestCode(fragment);
        String code = server.lastCode(PHONE);
        // Same choice as in the OTP test: a code that cannot equal the one the server sent.
        fragment.etCode.setText(code.equals("000000") ? "111111" : "000000");
        fragment.etPassword.setText("pw");
        submit(fragment);

        await(() -> server.lastRequest("/mytio/user/bindPhone.tio_x") != null && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(StubServer.WRONG_CODE, ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.getActivity().isFinishing());
        assertNull(user.phone);

        // Idling 61 seconds of looper time runs the 60-second countdown to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // When the countdown ends, the get-code text shows its label again and can be tapped
        // again.
        assertEquals("Lấy mã", fragment.tvGetCode.getText().toString());
        assertTrue(fragment.tvGetCode.isEnabled());
    }
}

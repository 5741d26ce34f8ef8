/*
 * Runs the phone-change activity under Robolectric against a StubServer from Stand.start, with bob
 * logged in and holding OLD as his phone. Each pager page is an OldPhoneVerifyFragment.
 * requestCode taps a page's get-code button, waits for the captcha dialog matching the stub's
 * newest captcha, solves it and returns the code the stub sent. next taps the page's next button
 * once the tap window has passed. Tests then check the current pager page and the phone stored in
 * the stub.
 */
package com.cyvalia.account.feature.phone_modify;

import static com.cyvalia.account.Stand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.cyvalia.account.Stand;
import com.cyvalia.account.feature.account.AccountActivity;
import com.cyvalia.account.feature.bind_phone.BindPhoneActivityTest;
import com.cyvalia.vinchat.R;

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

import app.account.widget.dialog.CaptchaDialog;
import app.account.module.feature.modify.sms.OldPhoneVerifyFragment;
import server.Store;
import server.StubServer;

/**
 * Changing the phone against the server stand-in, page by page: the current phone's SMS code,
 * then the new phone's, then the result; wrong or missing codes keep the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneActivityTest {
    /**
     * The current phone: page 0 pre-fills it and its tip shows it masked.
     */
    private static final String OLD = "09123456789";
    private static final String NEW = "0987654321";
    private StubServer server;
    /**
     * The stub's record of bob, read to see whether the server changed the phone.
     */
    private Store.User user;
    private ModifyPhoneActivity activity;

    @Before
    public void setUp() {
        server = Stand.start();
        user = server.store().addUser("bob", "pw", "Bob");
        user.phone = OLD;
        Stand.login("bob", "pw");
    }

    /**
     * Builds the activity directly, for tests that don't start from the account screen; idle runs
     * the work it queued on start.
     */
    private void open() {
        activity = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private OldPhoneVerifyFragment page(int index) {
        // Reads pages straight from the adapter's array: index 0 is the current phone, 1 the new
        // phone and 2 the result.
        return (OldPhoneVerifyFragment) activity.pagerAdapter.fragments[index];
    }

    /** Asks a code for the page's phone (captcha solved) and waits for the countdown. */
    private String requestCode(OldPhoneVerifyFragment page, String phone) {
        // Remembers the previous captcha token, so the wait below passes only on a fresh captcha
        // and not on one left over from an earlier page.
        String before = server.lastCaptcha() == null ? null : server.lastCaptcha().token();
        page.binding.tvGetCode.performClick();
        // Also requires the newest dialog to be a CaptchaDialog with that same token, so the solve
        // goes to the dialog the stub just issued.
        await(() -> server.lastCaptcha() != null && !server.lastCaptcha().token().equals(before)
                && ShadowDialog.getLatestDialog() instanceof CaptchaDialog
                && server.lastCaptcha().token().equals(((CaptchaDialog) ShadowDialog.getLatestDialog()).token));
        BindPhoneActivityTest.solve(server, (CaptchaDialog) ShadowDialog.getLatestDialog());
        // Waits for the literal sent label with 60 s, which appears once the SMS request succeeds.
        await(() -> page.binding.tvGetCode.getText().toString().equals("已发送(60s)"));
        // Flushes data binding so isEnabled reflects the countdown state.
        page.binding.executePendingBindings();
        assertFalse(page.binding.tvGetCode.isEnabled());
        // The code is looked up under the phone exactly as typed, leading 0 included.
        return server.lastCode(phone);
    }

    private void next(OldPhoneVerifyFragment page) {
        // one tap per view within 500 ms counts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        page.binding.btnNext.performClick();
    }

    @Test
    public void accountsPhoneRowChangesThePhoneAfterBothCodesAndAccountShowsIt() {
        // Opens the account screen from the me tab's account row, then this activity from its
        // phone row, so the path through the UI is covered too.
        ActivityController<AccountActivity> account = Stand.open(Stand.meTab().binding.accountItem, AccountActivity.class);
        TextView phone = account.get().findViewById(R.id.tv_phone);
        await(() -> phone.getText().toString().equals(OLD));
        activity = Stand.open(phone, ModifyPhoneActivity.class).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing and stopping the account screen lets restart().resume() below show what it reads
        // on return.
        account.pause().stop();
        OldPhoneVerifyFragment first = page(0);
        // The tip masks the middle digits: 09123456789 becomes 091****6789, keeping the first
        // three and the last four.
        await(() -> first.binding.tvTip.getText().toString().equals("Số điện thoại hiện tại: 091****6789"));
        first.binding.executePendingBindings();
        assertEquals(OLD, first.binding.etPhone.getText().toString());

        first.binding.etCode.setText(requestCode(first, OLD));
        next(first);
        await(() -> activity.binding.viewPager.getCurrentItem() == 1);

        OldPhoneVerifyFragment second = page(1);
        assertEquals("Nhập số điện thoại mới và mã đã gửi đến số đó", second.binding.tvTip.getText().toString());
        second.binding.etPhone.setText(NEW);
        second.binding.etCode.setText(requestCode(second, NEW));
        next(second);
        await(() -> activity.binding.viewPager.getCurrentItem() == 2);
        // The server now stores NEW exactly as typed.
        assertEquals(NEW, user.phone);

        // back does not leave the result page; its button does
        activity.onBackPressed();
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        activity.findViewById(R.id.btn_finish).performClick();
        assertTrue(activity.isFinishing());
        account.restart().resume();
        // On return the account screen shows the new phone.
        await(() -> phone.getText().toString().equals(NEW));
    }

    @Test
    public void missingOrWrongCodeKeepsThePage() {
        open();
        OldPhoneVerifyFragment first = page(0);
        // Waits for page 0 to pre-fill OLD, so the refusal below comes from the empty code and not
        // from a missing phone.
        await(() -> OLD.equals(first.phoneInput.get()));
        next(first);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        String code = requestCode(first, OLD);
        first.binding.etCode.setText(code.equals("000000") ? "111111" : "000000");
        next(first);
        // The toast shows the stub's WRONG_CODE text as is.
        await(() -> StubServer.WRONG_CODE.equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.binding.viewPager.getCurrentItem());
        assertEquals(OLD, user.phone);

        // the countdown gives the button back after 60 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // 61 s is one second past the 60 s lock.
        assertEquals("获取验证码", first.binding.tvGetCode.getText().toString());
        assertTrue(first.binding.tvGetCode.isEnabled());
    }

    @Test
    public void backStepsFromTheNewPhoneToTheOldOne() {
        open();
        OldPhoneVerifyFragment first = page(0);
        await(() -> OLD.equals(first.phoneInput.get()));
        first.binding.etCode.setText(requestCode(first, OLD));
        next(first);
        await(() -> activity.binding.viewPager.getCurrentItem() == 1);

        // Back on page 1 returns to page 0; only back on page 0 finishes the activity.
        activity.onBackPressed();
        assertEquals(0, activity.binding.viewPager.getCurrentItem());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

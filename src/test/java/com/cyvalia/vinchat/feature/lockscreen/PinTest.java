/*
 * Robolectric tests of the app PIN across LockScreenActivity and PinViewActivity. A lock-screen
 * row click starts PinViewActivity; the test builds that activity from the very intent so its
 * extras choose the mode, types digits through the on-screen keypad, and reads the title, the
 * latest alert and the "passcode" value in the "TELE_DATA" preferences, which both activities
 * share. A passcode of "0" counts as no PIN. The lock test waits on the application's own timer
 * thread in real time.
 */
package com.cyvalia.vinchat.feature.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.TioApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app PIN: set (entered twice), change (old, then new twice), remove, and the lock screen
 * shown when the app comes back after more than 15 s away.
 */
@RunWith(RobolectricTestRunner.class)
public class PinTest {

    private static String passcode() {
        // The "0" default matches what the tests expect once the PIN is removed, so an unset key
        // and a removed PIN read the same.
        return RuntimeEnvironment.getApplication().getSharedPreferences("TELE_DATA", Context.MODE_PRIVATE).getString("passcode", "0");
    }

    private static void storePasscode(String pin) {
        // commit() writes synchronously, so the activity built right after already sees the PIN.
        RuntimeEnvironment.getApplication().getSharedPreferences("TELE_DATA", Context.MODE_PRIVATE).edit().putString("passcode", pin).commit();
    }

    private static void type(PinViewActivity activity, String pin) {
        // Indexed by digit value: '7' - '0' is 7, which selects R.id.button7. Any non-digit
        // character gives an index outside the array and throws.
        int[] keys = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (char c : pin.toCharArray()) {
            // No submit key is pressed; the title changes right after the sixth digit, so entry
            // completes on its own.
            activity.findViewById(keys[c - '0']).performClick();
        }
    }

    private static String title(PinViewActivity activity) {
        return activity.titleView.getText().toString();
    }

    private static String errorShown() {
        // Returns the most recently shown alert dialog, so each check must follow the step that
        // raised it.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Opens the PIN screen the lock-screen row starts. */
    private static PinViewActivity openFrom(LockScreenActivity lockScreen, int row) {
        lockScreen.findViewById(row).performClick();
        // Taking the next started activity also removes it from the shadow's queue.
        Intent intent = shadowOf(lockScreen).getNextStartedActivity();
        assertEquals(PinViewActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the started intent keeps its extras, which set the PIN screen's mode and
        // title.
        return Robolectric.buildActivity(PinViewActivity.class, intent).setup().get();
    }

    @Test
    public void newPinIsEnteredTwiceThenKept() {
        ActivityController<LockScreenActivity> lockScreen = Robolectric.buildActivity(LockScreenActivity.class).setup();
        // With no PIN stored, only the set row is shown.
        assertEquals(View.VISIBLE, lockScreen.get().setLockScreenLayout.getVisibility());
        assertEquals(View.GONE, lockScreen.get().resetLockScreenLayout.getVisibility());

        PinViewActivity pin = openFrom(lockScreen.get(), R.id.rl_setLockScreen);
        assertEquals("Nhập mã PIN mới", title(pin));
        type(pin, "123456");
        assertEquals("Nhập lại mã PIN mới", title(pin));
        type(pin, "123456");

        assertEquals("123456", passcode());
        Dialog success = ShadowDialog.getLatestDialog();
        assertEquals("Đã đặt mã PIN", ((TextView) success.findViewById(R.id.tv_alert_message)).getText().toString());
        success.findViewById(R.id.tv_alert_confirm).performClick();
        assertTrue(pin.isFinishing());

        // The rows are checked again only after a pause and resume, which is when the lock screen
        // re-reads the stored PIN.
        lockScreen.pause().resume();
        assertEquals(View.GONE, lockScreen.get().setLockScreenLayout.getVisibility());
        assertEquals(View.VISIBLE, lockScreen.get().resetLockScreenLayout.getVisibility());
        assertEquals(View.VISIBLE, lockScreen.get().removeLockScreenLayout.getVisibility());
    }

    @Test
    public void mismatchedRepeatStartsTheNewPinOver() {
        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        PinViewActivity pin = openFrom(lockScreen, R.id.rl_setLockScreen);
        type(pin, "123456");
        type(pin, "654321");

        assertEquals("Hai mã PIN không khớp", errorShown());
        assertEquals("Nhập mã PIN mới", title(pin));
        // A mismatched repeat saves nothing, and the flow returns to its first new-PIN step.
        assertEquals("0", passcode());
        type(pin, "654321");
        type(pin, "654321");
        assertEquals("654321", passcode());
    }

    @Test
    public void changeNeedsTheOldPinThenTheNewOneTwice() {
        storePasscode("111111");
        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        PinViewActivity pin = openFrom(lockScreen, R.id.rl_resetLockScreen);
        assertEquals("Nhập mã PIN hiện tại", title(pin));

        // A wrong current PIN raises an alert and keeps the change flow on its first step.
        type(pin, "999999");
        assertEquals("Mã PIN hiện tại không đúng", errorShown());
        assertEquals("Nhập mã PIN hiện tại", title(pin));

        type(pin, "111111");
        assertEquals("Nhập mã PIN mới", title(pin));
        type(pin, "222222");
        type(pin, "333333");
        // a wrong repeat asks for the new PIN again, not for the old one
        assertEquals("Hai mã PIN không khớp", errorShown());
        assertEquals("Nhập mã PIN mới", title(pin));
        // The old PIN stays stored until a repeat matches.
        assertEquals("111111", passcode());

        type(pin, "222222");
        type(pin, "222222");
        assertEquals("222222", passcode());
        assertEquals("Đã đổi mã PIN",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_message)).getText().toString());
    }

    @Test
    public void removeForgetsThePin() {
        storePasscode("111111");
        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        lockScreen.findViewById(R.id.rl_removeLockScreen).performClick();

        // Removing needs no PIN screen: the row click alone resets the value to "0" and swaps the
        // rows back.
        assertEquals("0", passcode());
        assertEquals(View.VISIBLE, lockScreen.setLockScreenLayout.getVisibility());
        assertEquals(View.GONE, lockScreen.removeLockScreenLayout.getVisibility());
    }

    @Test
    public void appComingBackAfter15sAwayAsksForThePin() {
        storePasscode("123456");
        ActivityController<LockScreenActivity> screen = Robolectric.buildActivity(LockScreenActivity.class).setup();
        TioApplication app = (TioApplication) screen.get().getApplication();

        // back within 15 s: no lock
        screen.pause().resume();
        // Coming back within 15 s starts no activity, so nothing is queued.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());

        screen.pause();
        // The timeout must actually fire on the application's thread before resume, or resume
        // treats the absence as short.
        await15s(app);
        screen.resume();
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(PinViewActivity.class.getName(), intent.getComponent().getClassName());
        // This extra puts PinViewActivity in unlock mode: a different title, and back does not
        // close it.
        assertTrue(intent.getBooleanExtra("IS_LOCKSCREEN", false));

        PinViewActivity pin = Robolectric.buildActivity(PinViewActivity.class, intent).setup().get();
        assertEquals("Nhập mã PIN", title(pin));
        // In unlock mode back must not finish the screen, or the lock could be skipped.
        pin.onBackPressed();
        assertFalse(pin.isFinishing());
        type(pin, "000000");
        assertEquals("Sai mã PIN", errorShown());
        assertFalse(pin.isFinishing());
        type(pin, "123456");
        assertTrue(pin.isFinishing());
    }

    /** The application's timer runs on its own thread, on the wall clock. */
    private static void await15s(TioApplication app) {
        // A 20 s cap leaves 5 s of slack over the 15 s timeout, polling every 200 ms.
        long end = System.currentTimeMillis() + 20_000;
        while (!app.timeoutFired && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                // Wrapped as unchecked because the helper declares no checked exceptions.
                throw new RuntimeException(e);
            }
        }
        // Fails the test if the deadline passed without the flag being set, rather than running
        // on.
        assertTrue(app.timeoutFired);
    }
}

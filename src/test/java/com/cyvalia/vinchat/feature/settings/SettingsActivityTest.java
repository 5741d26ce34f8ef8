/*
 * Checks the settings screen as user anna, added to a server started for each test and logged in
 * through Stand before any screen is built. open() builds the screen and waits until the
 * validation switch is enabled; tests act only after that. Results are read from the server's User
 * fields, from its request log by path, from AppPreferences, from MessageEncryption and from
 * toasts. The language test opens a second screen to see the switched texts.
 */
package com.cyvalia.vinchat.feature.settings;

import static com.cyvalia.account.Stand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.cyvalia.account.Stand;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.account.pwd.ModifyPwdActivity;
import com.cyvalia.vinchat.feature.aboutapp.AboutAppActivity;
import com.cyvalia.vinchat.feature.aboutapp.AboutAppActivityTest;
import com.cyvalia.vinchat.feature.curr.modify.ModifyActivity;
import com.cyvalia.vinchat.feature.language.LanguageActivity;
import com.cyvalia.vinchat.feature.lockscreen.LockScreenActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.client.main.security.MessageEncryption;
import app.core.base.utils.AppPreferences;
import app.lib.im.config.ImSettings;
import app.modify.ui.ModifyType;
import app.social.SocialStand;
import server.Store;
import server.StubServer;

/**
 * The settings screen against the server stand-in: switches show and change the user's flags,
 * a refused change flips the switch back, the rows open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private StubServer server;
    private Store.User user;

    @Before
    public void setUp() {
        server = Stand.start();
        user = server.store().addUser("anna", "secret", "Anna");
        // Setting searchflag to 2 before login makes the search switch start unchecked. Clicking
        // it then sends and stores 1.
        user.searchflag = 2;
        Stand.login("anna", "secret");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SettingsActivity open() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        // Tests treat the enabled switch as the sign that the user's flags are shown.
        await(() -> activity.views.switchValid.isEnabled());
        return activity;
    }

    @Test
    public void switchesShowTheUsersFlagsAndSendChanges() {
        SettingsActivity activity = open();
        SettingsActivity.Views views = activity.views;
        // The validation and reminder switches start checked with msgremindflag at 1. After the
        // clicks, fdvalidtype becomes 2 and msgremindflag becomes 2.
        assertTrue(views.switchValid.isChecked());
        assertFalse(views.switchSearch.isChecked());
        assertEquals("v 1.0.0 bản thử nghiệm công khai", views.tvVersion.getText().toString());
        assertEquals("Tiếng Việt", views.tvLanguage.getText().toString());

        views.switchSearch.performClick();
        await(() -> user.searchflag == 1);
        assertEquals("1", server.lastRequest("/mytio/user/updateSearchFlag.tio_x").param("searchflag"));

        views.switchValid.performClick();
        await(() -> user.fdvalidtype == 2);

        views.switchMsgRemind.performClick();
        await(() -> user.msgremindflag == 2);
        // The reminder flag is also kept locally, as the string "2" under
        // ImSettings.KEY_MSG_REMIND_FLAG.
        await(() -> "2".equals(AppPreferences.getString(ImSettings.KEY_MSG_REMIND_FLAG, null)));
    }

    @Test
    public void refusedChangesFlipTheSwitchBack() {
        // every change is refused (as when offline): each switch is set back, which sends nothing
        for (String path : List.of("/mytio/user/updateFdValid.tio_x", "/mytio/user/updateSearchFlag.tio_x", "/mytio/user/updateRemind.tio_x")) {
            // All three update paths answer with a failure, so the server refuses every switch
            // change.
            server.onUser(path, r -> StubServer.fail("not now"));
        }
        SettingsActivity activity = open();
        SettingsActivity.Views views = activity.views;

        views.switchValid.performClick();
        // The switch flips as soon as it is clicked, before any answer. The refusal later puts it
        // back.
        assertFalse(views.switchValid.isChecked());
        views.switchSearch.performClick();
        views.switchMsgRemind.performClick();
        // Waiting for at least three update requests (one per click), then settling for 1500, lets
        // any extra request appear before the exact count of 3 is checked.
        await(() -> server.requests().stream().filter(r -> r.path.startsWith("/mytio/user/update")).count() >= 3);
        SocialStand.settle(1500);
        assertEquals(3, server.requests().stream().filter(r -> r.path.startsWith("/mytio/user/update")).count());
        assertTrue(views.switchValid.isChecked());
        assertFalse(views.switchSearch.isChecked());
        assertTrue(views.switchMsgRemind.isChecked());
        // msgremindflag stays 1 on the server, matching the still-checked reminder switch.
        assertEquals(1, user.msgremindflag);
    }

    @Test
    public void encryptionIsALocalSwitch() {
        SettingsActivity activity = open();
        // Encryption starts off. Each click flips MessageEncryption's state and shows its own
        // toast, and the test checks no server request for it.
        assertFalse(activity.views.switchEncryption.isChecked());

        activity.views.switchEncryption.performClick();
        assertTrue(MessageEncryption.isEnabled());
        assertEquals("Đã bật mã hóa tin nhắn", ShadowToast.getTextOfLatestToast());

        activity.views.switchEncryption.performClick();
        assertFalse(MessageEncryption.isEnabled());
        assertEquals("Đã tắt mã hóa tin nhắn", ShadowToast.getTextOfLatestToast());
    }

    /** Job: the language row's screen switches the app's texts; the settings start in Vietnamese. */
    @Test
    public void languageChosenFromTheSettingsSwitchesTheirTexts() {
        SettingsActivity activity = open();
        assertEquals("Lời mời kết bạn cần tôi duyệt", activity.views.switchValid.getText().toString());
        assertEquals("Tiếng Việt", activity.views.tvLanguage.getText().toString());

        activity.views.itemLanguage.performClick();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The English row is chosen and then applied through the set label.
        language.binding.enLanguageRow.performClick();
        language.binding.setLanguageLabel.performClick();

        // A second settings screen is opened, and its switch label, language row and version text
        // must all be in English.
        SettingsActivity english = open();
        assertEquals("Friend requests need my approval", english.views.switchValid.getText().toString());
        assertEquals("English", english.views.tvLanguage.getText().toString());
        assertEquals("v 1.0.0 public beta", english.views.tvVersion.getText().toString());
    }

    @Test
    public void shareRowsDialogClosesWithBack() {
        // Reached from the me tab's settings item rather than through open().
        SettingsActivity activity = Stand.open(Stand.meTab().binding.settingsItem, SettingsActivity.class).get();
        activity.views.itemShare.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is closed by its own back handling.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        SettingsActivity activity = open();

        activity.views.itemModify.performClick();
        // getNextStartedActivity removes the intent it returns, so each click below is checked
        // against the intent it started. This first one carries ModifyType.ADVISE under KEY_TYPE.
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModifyActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(ModifyType.ADVISE, feedback.getSerializableExtra(ModifyActivity.KEY_TYPE));

        activity.views.itemLanguage.performClick();
        assertEquals(LanguageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.views.itemLockScreen.performClick();
        assertEquals(LockScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.views.itemAbout.performClick();
        assertEquals(AboutAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.item_modifyPwd).performClick();
        assertEquals(ModifyPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Long-press on the about row is handled, so it returns true, and it toasts the build time
        // that AboutAppActivityTest.buildTime gives.
        assertTrue(activity.views.itemAbout.performLongClick());
        assertEquals("Thời gian đóng gói: " + AboutAppActivityTest.buildTime(), ShadowToast.getTextOfLatestToast());

        activity.views.itemInDevelopment.performClick();
        assertEquals("Đang phát triển", ShadowToast.getTextOfLatestToast());
    }
}

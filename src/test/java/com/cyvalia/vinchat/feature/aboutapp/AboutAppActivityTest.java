/*
 * Tests the about screen against a StubServer that Stand starts for each test. setUp also builds
 * the activity, so a test either uses it directly or replaces it by navigating from the me tab
 * through settings. The version check sends the app's version, and the server store's version
 * entry decides the outcome: an equal version gives a toast, and a newer one gives a dialog whose
 * positive button starts a view intent for its URL. buildTime reads the packaging time from the
 * merged manifest so the long-click toast can be checked.
 */
package com.cyvalia.vinchat.feature.aboutapp;

import static com.cyvalia.account.Stand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.cyvalia.account.Stand;
import com.cyvalia.vinchat.feature.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.tio.core.feature.aboutapp.AboutAppPresenter;
import server.StubServer;

/**
 * The about screen: version text, the version check against the server stand-in, the build time.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAppActivityTest {
    private StubServer server;
    private AboutAppActivity activity;

    @Before
    public void setUp() {
        server = Stand.start();
        activity = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** OUT_APK_TIME of the manifest the build wrote (Robolectric's test config names it). */
    public static String buildTime() throws IOException {
        Properties config = new Properties();
        // Robolectric's test config properties name the merged manifest file. Its OUT_APK_TIME
        // value must match yyyy-MM-dd HH:mm, and a value in any other form fails the find
        // assertion.
        config.load(AboutAppActivityTest.class.getResourceAsStream("/com/android/tools/test_config.properties"));
        Matcher time = Pattern.compile("\"OUT_APK_TIME\" android:value=\"(\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d)\"")
                .matcher(Files.readString(Path.of(config.getProperty("android_merged_manifest"))));
        assertTrue(time.find());
        return time.group(1);
    }

    @Test
    public void showsVersionAndBuildTime() throws IOException {
        server.store().addUser("anna", "secret", "Anna");
        Stand.login("anna", "secret");
        // Reaches the screen through real taps (login, me tab, settings, about item), so the
        // activity built in setUp is replaced by this one.
        SettingsActivity settings = Stand.open(Stand.meTab().binding.settingsItem, SettingsActivity.class).get();
        activity = Stand.open(settings.views.itemAbout, AboutAppActivity.class).get();
        assertEquals("VinChat v 1.0.0 bản thử nghiệm công khai", activity.binding.versionText.getText().toString());
        // The long click must report itself handled and show the build time toast.
        assertTrue(activity.binding.versionText.performLongClick());
        assertEquals("Thời gian đóng gói: " + buildTime(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sameVersionOnTheServerIsTheLatest() {
        activity.binding.versionButton.performClick();
        await(() -> "Bạn đang dùng phiên bản mới nhất".equals(ShadowToast.getTextOfLatestToast()));
        // The version check sends the app's own version "1.0.0" as the version parameter; the
        // store's default entry matches it, which gives the latest-version toast.
        assertEquals("1.0.0", server.lastRequest("/mytio/app/version.tio_x").param("version"));
    }

    @Test
    public void newerVersionOffersItsDownloadPage() {
        // A store version above the app's makes the check offer an update. The dialog is awaited
        // because the answer arrives from an HTTP thread.
        server.store().version.put("version", "1.2.0");
        server.store().version.put("url", "https://example.org/vinchat-1.2.0.apk");
        server.store().version.put("content", "Faster chats");

        activity.binding.versionButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's started intent be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/vinchat-1.2.0.apk", intent.getDataString());
    }

    @Test
    public void versionsCompareNumberByNumber() {
        // Parts compare as numbers, so 10 beats 9 even though the text "10" sorts before "9". A
        // missing part counts as zero: "1.0" against "1.0.1" compares 0 with 1 and is negative,
        // and "1.0" equals "1.0.0".
        assertTrue(AboutAppPresenter.compareVersion("1.10.0", "1.9.2") > 0);
        assertTrue(AboutAppPresenter.compareVersion("1.0", "1.0.1") < 0);
        assertEquals(0, AboutAppPresenter.compareVersion("1.0", "1.0.0"));
    }
}

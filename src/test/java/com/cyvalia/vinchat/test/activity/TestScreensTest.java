/*
 * Checks two test screens. One is a file picker that shows the chosen file's path. The other is a
 * permission screen that goes through a permanent refusal, a detour to the app's settings, and a
 * request made while the permission is already held. Views without ids are found by label through
 * a depth-first search of the view tree. Results from other activities are fed back through
 * Robolectric's activity shadow.
 */
package com.cyvalia.vinchat.test.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvalia.vinchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    /**
     * Depth-first search in child order from view; returns the first TextView (buttons included)
     * whose text equals text exactly, or null. Callers click the result directly, so a missing
     * label surfaces as a NullPointerException.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the latest dialog's message through the framework's message id, which alert dialogs
     * use for their message text.
     */
    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Job: pick a file; its path is shown. */
    @Test
    public void pickedFilePathIsShown() throws Exception {
        FilePickerTestActivity activity = Robolectric.setupActivity(FilePickerTestActivity.class);
        // The label must match exactly; any change to the button text breaks this lookup.
        withText(activity.getWindow().getDecorView(), "请选择文件").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The picker must have asked for a result with a GET_CONTENT intent.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // A real temp file gives a file URI with a path the screen can show.
        File file = File.createTempFile("picked", ".txt");
        // Delivering RESULT_OK with the file URI as data runs the activity's result handling
        // directly.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(file.getAbsolutePath(), ((TextView) activity.findViewById(R.id.file_path)).getText().toString());
    }

    /** Job: ask for the phone permission: refused for ever → settings; granted there → success. Granted at once → success. */
    @Test
    public void permissionRequestFollowsTheAnswers() {
        PermissionTestActivity activity = Robolectric.setupActivity(PermissionTestActivity.class);
        View start = withText(activity.getWindow().getDecorView(), "Start applying for permission");
        start.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the first requested permission is checked.
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // Takes the latest started-for-result entry off the shadow, so the read after the dialog
        // returns the settings intent.
        shadowOf(activity).getNextStartedActivityForResult();

        // Refused with "don't ask again": the settings dialog sends the user to the app's settings.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The screen answers the refusal with an AppCompat alert, whose positive button leads to
        // settings.
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work so the settings activity has been started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult toSettings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, toSettings.intent.getAction());
        // The settings screen has to be started with request code 16061 for its result to come
        // back to this screen.
        assertEquals(16061, toSettings.requestCode);

        // Granted before the result is delivered, as if the user had switched the permission on in
        // settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(activity).receiveResult(toSettings.intent, Activity.RESULT_OK, null);
        // The success message ends in a newline, and the comparison is exact.
        assertEquals("Permission application succeeded\n", latestDialogMessage());

        // Asked again with the permission held: success at once, no system request.
        ShadowDialog.reset();
        // The dialog shadow was reset above, so the message read next can only come from this
        // second click.
        start.performClick();
        assertEquals("Permission application succeeded\n", latestDialogMessage());
        // Identity check: no new permission request was recorded, so a permission already held
        // yields success without asking.
        assertTrue(shadowOf(activity).getLastRequestedPermission() == request);
    }
}

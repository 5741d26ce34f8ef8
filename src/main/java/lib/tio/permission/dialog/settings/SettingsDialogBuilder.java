/*
 * Builds an alert dialog whose single button opens this app's system details screen for result.
 * The setters must run before build, which reads message and buttonText at that moment; the
 * outcome comes back to the activity's onActivityResult under REQUEST_CODE.
 */
package lib.tio.permission.dialog.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialog whose button opens the app's settings screen for result REQUEST_CODE (16061), so the
 * activity can check its permissions again when the user comes back.
 */
public class SettingsDialogBuilder {
    public static final int REQUEST_CODE = 16061;

    private final Activity activity;
    private String message;
    private String buttonText;

    public SettingsDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public AlertDialog build() {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> {
                    // A package URI carrying the app's own package name points the settings screen
                    // at this app instead of the list of all apps.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivityForResult(intent, REQUEST_CODE);
                })
                .create();
    }
}

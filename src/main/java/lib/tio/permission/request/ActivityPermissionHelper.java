/*
 * Requests runtime permissions for an activity and sorts the answer into granted, denied, or
 * denied with "don't ask again". setCallback must be called before request, and the activity must
 * forward onRequestPermissionsResult, because both paths report through the same callback.
 */
package lib.tio.permission.request;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import app.base.util.permission.PermissionUtils;

/**
 * Asks an activity's user for runtime permissions; the activity passes its
 * onRequestPermissionsResult on, and the callback hears granted, denied or denied for ever.
 */
public class ActivityPermissionHelper {
    public static final int REQUEST_CODE = 7301;

    private final Activity activity;
    private PermissionCallback callback;

    public ActivityPermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void request(List<String> permissions) {
        List<String> denied = PermissionUtils.getDeniedPermissions(activity, permissions);
        // When every permission is already held, no system dialog appears and onGranted is called
        // at once.
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        List<String> alwaysDenied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing result counts as denied, which covers a grantResults array shorter than
            // permissions, such as the empty one an interrupted request gives.
            if (i >= grantResults.length || grantResults[i] != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // After a refusal, no rationale to show means the user chose not to be asked
                // again, so the permission also goes into alwaysDenied.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    alwaysDenied.add(permissions[i]);
                }
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted();
        } else if (alwaysDenied.isEmpty()) {
            callback.onDenied(denied);
        } else {
            callback.onDeniedForever(denied, alwaysDenied);
        }
    }
}

package app.rtc.call.permission;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import java.util.List;

import app.base.util.permission.PermissionUtils;

/**
 * Asks for a list of runtime permissions and says whether all were granted.
 */
public class PermissionHelper {
    public static final int REQUEST_CODE = 1201;

    private final Activity activity;
    private final List<String> permissions;
    private final PermissionCallback callback;

    public PermissionHelper(Activity activity, List<String> permissions, PermissionCallback callback) {
        this.activity = activity;
        this.permissions = permissions;
        this.callback = callback;
    }

    /**
     * Answers at once when everything is granted already, else asks the user.
     */
    public void request() {
        List<String> denied = PermissionUtils.getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            callback.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * Back from a screen opened with REQUEST_CODE: the permissions are checked again.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            dispatch();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            dispatch();
        }
    }

    private void dispatch() {
        List<String> denied = PermissionUtils.getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied(denied);
        }
    }

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied(List<String> deniedPermissions);
    }
}

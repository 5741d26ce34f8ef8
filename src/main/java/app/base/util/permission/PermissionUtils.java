/*
 * Tells whether runtime permissions are granted by checking each one against a context.
 */
package app.base.util.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks.
 */
public class PermissionUtils {

    /**
     * The microphone, and the camera too when withCamera.
     */
    public static boolean hasCallPermission(boolean withCamera) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.RECORD_AUDIO);
        if (withCamera) {
            permissions.add(Manifest.permission.CAMERA);
        }
        // Uses the application context; true only when neither the microphone nor, if asked, the
        // camera is denied.
        return getDeniedPermissions(Utils.getApp(), permissions).isEmpty();
    }

    /**
     * Returns the denied ones in input order; an empty input gives an empty list.
     */
    public static List<String> getDeniedPermissions(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Any result other than granted counts as denied.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}

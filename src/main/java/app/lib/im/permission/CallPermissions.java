package app.lib.im.permission;

import android.Manifest;

/**
 * Runtime permissions a call needs.
 */
public class CallPermissions {
    public static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
}

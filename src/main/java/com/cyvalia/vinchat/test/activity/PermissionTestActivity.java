/*
 * A test screen that asks for the phone-state permission through ActivityPermissionHelper and
 * reports the outcome in dialogs. The button calls request, and the system's answer is passed from
 * onRequestPermissionsResult to the helper. The helper then calls the PermissionCallback set in
 * initViews: a grant shows a success dialog, a plain denial offers a retry, and a lasting denial
 * points to app settings. When the user comes back from settings, onActivityResult checks the
 * permission again.
 */
package com.cyvalia.vinchat.test.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.base.util.permission.PermissionUtils;
import lib.tio.permission.dialog.settings.SettingsDialogBuilder;
import lib.tio.permission.request.ActivityPermissionHelper;
import lib.tio.permission.request.PermissionCallback;
import lib.tio.ui.BaseTestActivity;
import lib.tio.ui.ItemsInfo;

import java.util.Collections;
import java.util.List;

public class PermissionTestActivity extends BaseTestActivity {

    /**
     * This one list drives the explanatory text, every request and the check made after returning
     * from settings.
     */
    public List<String> permissionList = Collections.singletonList("android.permission.READ_PHONE_STATE");

    /**
     * The helper is built when the field is set and keeps a reference to this activity until
     * onDestroy clears it.
     */
    public ActivityPermissionHelper permissionHelper = new ActivityPermissionHelper(this);

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The callback must be in place before the first request, or the helper has nowhere to
        // report results.
        permissionHelper.setCallback(new PermissionCallback() {
            @Override
            public void onGranted() {
                showSuccessDialog();
            }

            @Override
            public void onDenied(List<String> deniedList) {
                // Choosing "to turn on" sends the same request again, so a second plain denial
                // lands back in this branch.
                new AlertDialog.Builder(PermissionTestActivity.this)
                        .setMessage("Unable to obtain relevant permissions, please enable permissions.")
                        .setPositiveButton("to turn on", (dialog, which) -> permissionHelper.request(permissionList))
                        .setNegativeButton("Cancel", null)
                        .create().show();
            }

            @Override
            public void onDeniedForever(List<String> deniedList, List<String> alwaysDeniedList) {
                // Once the system stops showing the prompt, requesting again cannot help, so the
                // user is sent to settings instead.
                SettingsDialogBuilder settingsDialog = new SettingsDialogBuilder(PermissionTestActivity.this);
                settingsDialog.setMessage("Unable to obtain the relevant permissions, please go to the application settings to enable the permissions.");
                settingsDialog.setButtonText("to turn on");
                settingsDialog.build().show();
            }
        });
    }

    @Override
    public ItemsInfo createItemsInfo() {
        ItemsInfo settingsItemsInfo = new ItemsInfo();
        settingsItemsInfo.addText("Recommended application" + permissionList.toString() + " permission, otherwise the server will not get the \"operator\" and \"IMEI\" information.");
        settingsItemsInfo.addButton("Start applying for permission", v -> permissionHelper.request(permissionList));
        return settingsItemsInfo;
    }

    public final void showSuccessDialog() {
        new AlertDialog.Builder(PermissionTestActivity.this)
                .setMessage("Permission application succeeded\n")
                .setPositiveButton("Sure", null)
                .create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the permission settings screen
        if (requestCode == SettingsDialogBuilder.REQUEST_CODE) {
            // The permission is checked again here rather than trusting resultCode; if it is still
            // denied, nothing is shown.
            List<String> deniedList = PermissionUtils.getDeniedPermissions(this, permissionList);
            if (deniedList.isEmpty()) {
                showSuccessDialog();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The guard covers results that arrive after onDestroy has set the helper to null.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field drops the helper's hold on this destroyed activity.
        permissionHelper = null;
    }
}

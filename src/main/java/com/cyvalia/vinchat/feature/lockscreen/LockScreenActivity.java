/*
 * Settings screen for the app's PIN lock. It reads "passcode" from the "TELE_DATA" shared
 * preferences, where "0" means no PIN: then only the set row shows; otherwise the reset and remove
 * rows show. Set and reset open PinViewActivity in setup or change mode, both with IS_LOCKSCREEN
 * false, while remove writes "0" back. Visibility is refreshed in onResume so a PIN saved in
 * PinViewActivity shows up on return.
 */
package com.cyvalia.vinchat.feature.lockscreen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyvalia.vinchat.R;

import app.core.BaseActivity;

public class LockScreenActivity extends BaseActivity {
    public RelativeLayout setLockScreenLayout;

    public RelativeLayout resetLockScreenLayout;
    public RelativeLayout removeLockScreenLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_lockscreen);

        // initViews must run before setClickListeners, because the listeners are attached to the
        // fields it fills.
        initViews();
        setClickListeners();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored passcode after PinViewActivity closes, since that screen saves the
        // PIN.
        updateLockScreenVisibility();
    }

    private void onSetLockScreenClick(View view) {
        Intent intent = new Intent(this, PinViewActivity.class);
        // IS_CHANGE false puts PinViewActivity in setup mode: enter a new PIN, then repeat it.
        intent.putExtra("IS_CHANGE", false);
        intent.putExtra("IS_LOCKSCREEN", false);

        startActivity(intent);
    }

    private void onResetLockScreenClick(View view) {
        Intent intent = new Intent(this, PinViewActivity.class);
        // IS_CHANGE true makes PinViewActivity ask for the current PIN before taking a new one.
        intent.putExtra("IS_CHANGE", true);
        intent.putExtra("IS_LOCKSCREEN", false);

        startActivity(intent);
    }

    private void onRemoveLockScreenClick(View view) {
        SharedPreferences.Editor editor = getApplicationContext()
                .getSharedPreferences("TELE_DATA", MODE_PRIVATE).edit();
        // Writing "0" instead of removing the key matches the default used when reading, so both
        // states count as no PIN. apply saves asynchronously.
        editor.putString("passcode", "0");
        editor.apply();

        // Rows are switched directly instead of re-reading preferences, because the asynchronous
        // write may not have finished.
        setLockScreenLayout.setVisibility(View.VISIBLE);
        resetLockScreenLayout.setVisibility(View.GONE);
        removeLockScreenLayout.setVisibility(View.GONE);
    }

    public final void initViews() {
        setLockScreenLayout = findViewById(R.id.rl_setLockScreen);
        resetLockScreenLayout = findViewById(R.id.rl_resetLockScreen);
        removeLockScreenLayout = findViewById(R.id.rl_removeLockScreen);

        updateLockScreenVisibility();
    }

    public final void updateLockScreenVisibility() {
        SharedPreferences prefs = getApplicationContext()
                .getSharedPreferences("TELE_DATA", MODE_PRIVATE);

        // A missing key also yields "0", so a fresh install shows only the set row.
        String passcode = prefs.getString("passcode", "0");

        // "0" means no passcode is set
        if (passcode.equals("0")) {
            setLockScreenLayout.setVisibility(View.VISIBLE);
            resetLockScreenLayout.setVisibility(View.GONE);
            removeLockScreenLayout.setVisibility(View.GONE);
        } else {
            setLockScreenLayout.setVisibility(View.GONE);
            resetLockScreenLayout.setVisibility(View.VISIBLE);
            removeLockScreenLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void setClickListeners() {
        setLockScreenLayout.setOnClickListener(v -> onSetLockScreenClick(v));
        resetLockScreenLayout.setOnClickListener(v -> onResetLockScreenClick(v));
        removeLockScreenLayout.setOnClickListener(v -> onRemoveLockScreenClick(v));
    }
}

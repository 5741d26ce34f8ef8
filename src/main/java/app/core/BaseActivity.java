/*
 * Base activity that records the most recently started instance in a static field. Together with
 * the application's timeout timer, it puts a PIN lock screen in front when the user returns after
 * the timeout fired and a passcode is stored. onPause() starts the timer, and onResume() checks it
 * and then cancels it.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyvalia.vinchat.TioApplication;
import com.cyvalia.vinchat.feature.lockscreen.PinViewActivity;

import app.lib.android.activity.ActivityContext;

public abstract class BaseActivity extends ActivityContext {

    /**
     * Written only in onStart(), so it holds the last BaseActivity that started, even after that
     * activity stops.
     */
    public static BaseActivity currentActivity;
    public BaseActivity getActivity() { return this; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onPause() {
        super.onPause();
        ((TioApplication) getApplication()).startTimeoutTimer();
    }

    @Override
    public void onResume() {
        super.onResume();

        TioApplication application = ((TioApplication) getApplication());
        if (application.timeoutFired == true) {

            // A stored "0", or no stored value, means no passcode, so no lock screen opens.
            String passcode = getApplicationContext().getSharedPreferences("TELE_DATA", MODE_PRIVATE).getString("passcode", "0");
            if (passcode.equals("0")) {
            } else {
                Intent intent = new Intent(this, PinViewActivity.class);
                intent.putExtra("IS_LOCKSCREEN", true);
                startActivity(intent);
            }
        }

        // Runs whether or not the lock screen started, so each resume stops the timer begun in
        // onPause().
        application.cancelTimeoutTimer();
    }

    @Override
    public void onStart() {
        super.onStart();
        currentActivity = this;
    }

    public void handleLink(String link, String muid, Activity from) {
    }
}

/*
 * Boots the application under Robolectric with a StubServer running, and points the HTTP host
 * config and all three newsfeed URLs at that server. It then starts the launcher activity named by
 * the package's launch intent and prints the visible text of its window. If a dialog is showing,
 * it prints that dialog, grants the phone-state permission and clicks the positive button. It then
 * polls the main looper for up to ten seconds for a started activity, builds it and prints its
 * text. The server is stopped in the finally block even when a step throws.
 */
package com.cyvalia.vinchat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.lib.http.host.HostConfig;
import app.newsfeed.api.NewsfeedApi;
import server.StubServer;

/**
 * The start command (README): `mvn -B test -Dtest=StartApp`. Boots TioApplication and the
 * launcher activity under Robolectric with the server stand-in running and the app pointed at it,
 * and prints what the first screen shows. Not a test (surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            HostConfig.setBaseUrl(server.baseUrl());
            // The chained assignment gives every newsfeed endpoint the same base URL, so newsfeed
            // requests made by the first screens reach the local server too.
            NewsfeedApi.newsfeedUrl = NewsfeedApi.staticUrl = NewsfeedApi.notifyUrl = server.baseUrl();
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application " + app.getClass().getName() + ", server " + server.baseUrl());

            // The launcher class is read from the manifest's launch intent rather than named in
            // code, so the run follows whichever activity the manifest marks as launcher; without
            // one, launch is null and the next line throws.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Draining the main looper lets work posted during setup run, for example a dialog
            // shown after creation, before the window is printed.
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("launcher " + launcher.getName() + ":");
            print(activity.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog:");
                print(dialog.getWindow().getDecorView());

                // The user confirms and grants the phone permission: the launcher loads the
                // config from the server and opens the next screen.
                shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                // Polls because the click leads to a server request answered off the main thread.
                // Each pass idles the looper so posted callbacks can run, and the loop stops at
                // the first started activity or after 10,000 ms, leaving next null and skipping
                // the printout.
                Intent next = null;
                long end = System.currentTimeMillis() + 10_000;
                while (next == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(app).getNextStartedActivity();
                }
                if (next != null) {
                    Class<? extends Activity> screen =
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    Activity nextActivity = Robolectric.buildActivity(screen, next).setup().get();
                    shadowOf(Looper.getMainLooper()).idle();
                    System.out.println("next screen " + screen.getName() + ":");
                    print(nextActivity.getWindow().getDecorView());
                }
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first, printing each non-empty TextView text indented two spaces;
     * a view that is not VISIBLE returns at once, so its whole subtree is skipped.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

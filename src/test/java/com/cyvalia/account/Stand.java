package com.cyvalia.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nortanex.httpclient.model.request.LoginReq;

import java.util.function.BooleanSupplier;

import app.lib.http.host.HostConfig;
import app.newsfeed.api.ApiClient;
import server.StubServer;

/**
 * The server stand-in for the account tests: a started server the app points at, a logged-in
 * user, and waiting for answers that arrive from OkHttp threads.
 */
public class Stand {

    public static StubServer start() {
        StubServer server = StubServer.start();
        HostConfig.setBaseUrl(server.baseUrl());
        return server;
    }

    /** Opens the session of the user on the app's cookie jar, as a password login does. */
    public static void login(String loginname, String pwd) {
        assertTrue("login refused", ApiClient.execute(new LoginReq(loginname, pwd)).body().isOk());
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** One finger tap at (x, y) of the view. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(up);
    }
}

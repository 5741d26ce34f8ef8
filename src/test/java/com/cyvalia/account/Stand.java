package com.cyvalia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyvalia.vinchat.feature.main.MainActivity;
import com.lzy.okgo.OkGo;
import com.nortanex.httpclient.model.request.LoginReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.UserCurrResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.home.tab.UserTabFragment;
import app.lib.account.session.UserSession;
import app.lib.http.host.HostConfig;
import app.main.tab.MainTab;
import app.newsfeed.api.ApiClient;
import app.user.ui.UserFragment;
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

    /** Keeps a session user that the newsfeed service does not know, so its login is refused. */
    public static void saveUnknownUser(int id) {
        UserCurrResp stranger = new UserCurrResp();
        stranger.id = id;
        stranger.nick = "Nobody";
        UserSession.save(stranger);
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

    /** Runs the main looper until the app has no HTTP call running. */
    public static void awaitNoCallRunning() {
        await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    /** One finger tap at (x, y) of the view. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(up);
    }

    /** The logged-in user's main screen on its "me" tab. */
    public static UserFragment meTab() {
        UserSession.save(ApiClient.execute(new UserCurrReq()).body().getData());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.viewPager.setCurrentItem(MainTab.USER.id);
        UserTabFragment me = (UserTabFragment) main.adapter.getItem(MainTab.USER.id);
        await(() -> me.userFragment != null && me.userFragment.binding != null);
        return me.userFragment;
    }

    /** Taps the row and builds the screen from the intent the tap started, which must be of that screen. */
    public static <T extends Activity> ActivityController<T> open(View row, Class<T> screen) {
        row.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }
}

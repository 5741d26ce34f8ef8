/*
 * Checks what the application sets up at start and how a tapped push notification is routed. Each
 * push test sends the broadcast the push receiver listens for, carrying a NotificationMessage
 * whose extras pick the target, then reads the next activity the application started. The chat
 * test logs in against a StubServer and drives the connection state, so the pending chat must open
 * exactly once after the handshake. The post test clears the current activity to model a cold
 * start. Static state the tests touch (IM client, event bus, connection state, session, notify
 * URL) is reset around the tests that use it.
 */
package com.cyvalia.vinchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.cyvalia.newjpush.component.UserActivity400;
import com.cyvalia.vinchat.feature.main.MainActivity;
import com.cyvalia.vinchat.feature.newfeed.NewsfeedPostActivity;
import com.cyvalia.vinchat.feature.session.ChatStand;
import com.cyvalia.vinchat.feature.session.p2p.P2PSessionActivity;
import com.nortanex.httpclient.model.request.LoginReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.imclient.TioIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.client.base.Navigator;
import app.core.BaseActivity;
import app.lib.account.session.UserSession;
import app.lib.config.AppSettings;
import app.lib.http.host.HostConfig;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.NewsfeedApi;
import app.social.SocialStand;
import app.main.tab.MainTab;
import app.utils.AppConfig;
import cn.jiguang.privates.common.component.JCommonReceiver;
import cn.jiguang.privates.push.api.NotificationMessage;
import lib.im.state.ConnectionState;
import server.StubServer;
import server.Store;

/**
 * The start: TioApplication applies the saved language (Vietnamese by default) and runs
 * AppInitializer, which wires navigation and the push-tap router; the launcher comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class TioApplicationTest {

    @Test
    public void startsTheAppAndTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TioApplication);
        assertSame(app, TioApplication.getInstance());
        // The talk string resolves to its Vietnamese text only if the saved or default language
        // was applied when the application was created.
        assertEquals("Trò chuyện", app.getString(R.string.talk));

        // A working openMain proves the navigator was wired at start; its intent is read back as
        // the application's next started activity.
        Navigator.getInstance().openMain(app);
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals("com.cyvalia.vinchat.feature.startup.StartupActivity", launch.getComponent().getClassName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // The latest dialog is read without waiting, so the permission dialog must already be
        // showing when setup returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.permission_tip), message.getText().toString());
    }

    /**
     * A tapped push reaches the app through the push receiver; without extras it opens the
     * notifications tab.
     */
    @Test
    public void tappedPushOpensTheNotificationsTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Null extras make the router fall back to the notifications tab; -1 is only the default
        // returned when the tab extra is absent.
        tap(app, null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MainTab.NOTIFICATIONS.id, next.getIntExtra(MainActivity.EXTRA_TAB_ID, -1));
    }

    /**
     * A chat push tapped before the IM connection is up opens the chats tab; the main screen
     * connects (IM address from the server, then the socket) and then opens the chat.
     */
    @Test
    public void pushedChatOpensOnceConnected() {
        // No IM connection or queued bus delivery is left from an earlier test.
        TioIMClient.getInstance().disconnect();
        // The fresh event bus and the DISCONNECT state ensure the HANDSHAKE changes below are the
        // first ones this screen sees, and that no delivery queued by an earlier test opens a
        // chat.
        ChatStand.freshEventBus();
        AppSettings.getInstance().setConnectionState(ConnectionState.DISCONNECT);
        StubServer server = StubServer.start();
        ActivityController<MainActivity> screen = null;
        // The default handler is saved so the finally block can restore it after this test
        // collects crashes from other threads.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        try {
            HostConfig.setBaseUrl(server.baseUrl());
            Store.User alice = server.store().addUser("alice", "pw", "Alice");
            Store.User bob = server.store().addUser("bob", "pw", "Bob");
            server.store().addFriends(alice, bob);
            // Logs in directly through ApiClient and saves the current user, so the main screen
            // has a session when it connects.
            assertTrue(ApiClient.execute(new LoginReq("alice", "pw")).body().isOk());
            UserSession.save(ApiClient.execute(new UserCurrReq()).body().getData());

            Application app = RuntimeEnvironment.getApplication();
            Bundle chat = new Bundle();
            // The chat link id is the peer's user id as a string. With no connection up, the tap
            // must store it in AppConfig.pendingSessionId and open the chat tab instead of the
            // chat.
            chat.putString("chatlinkid", String.valueOf(bob.id));
            tap(app, chat);
            Intent main = shadowOf(app).getNextStartedActivity();
            assertEquals(MainTab.CHAT.id, main.getIntExtra(MainActivity.EXTRA_TAB_ID, -1));
            assertEquals(String.valueOf(bob.id), AppConfig.pendingSessionId);

            screen = Robolectric.buildActivity(MainActivity.class, main).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // the connection comes up twice within a second (it dropped and came back): one chat opens
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
            // Two HANDSHAKE states back to back model a dropped and restored connection; exactly
            // one P2PSessionActivity may start from them.
            AppSettings.getInstance().setConnectionState(ConnectionState.HANDSHAKE);
            AppSettings.getInstance().setConnectionState(ConnectionState.HANDSHAKE);
            ChatStand.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(P2PSessionActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(bob.id), next.getStringExtra(P2PSessionActivity.KEY_ID));
            // Waiting 2.5 seconds gives a duplicate chat open time to appear, and the null check
            // below proves none did.
            SocialStand.settle(2500);
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            if (screen != null) {
                // Tearing down the screen and disconnecting IM stop this test's listeners before
                // later tests run; the final idle runs work posted by that teardown.
                screen.pause().stop().destroy();
            }
            server.stop();
            TioIMClient.getInstance().disconnect();
            UserSession.clear();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A post's push tapped on a cold start, before any screen is up, opens the post. */
    @Test
    public void pushedPostOpensOnAColdStart() {
        StubServer server = StubServer.start();
        NewsfeedApi.notifyUrl = server.baseUrl();
        try {
            // With no current activity, the router must start the post screen from the application
            // context, which is why the intent has to carry FLAG_ACTIVITY_NEW_TASK.
            BaseActivity.currentActivity = null;
            Bundle post = new Bundle();
            // Type "200" with PostId "7" selects the post route, and the id string arrives as the
            // long extra 7 under POST_ID.
            post.putString("Type", "200");
            post.putString("PostId", "7");
            Application app = RuntimeEnvironment.getApplication();
            tap(app, post);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(NewsfeedPostActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(7L, next.getLongExtra("POST_ID", 0));
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        } finally {
            server.stop();
            // Restores the notify URL, because it is a static field shared with later tests in the
            // same JVM.
            NewsfeedApi.notifyUrl = "https://notify.messenger.example";
        }
    }

    /** At start the push SDK starts its OPPO plug-in, which finds no OPPO push on this device. */
    @Test
    public void oppoPushPluginRunsAtStart() {
        // Reads the logs Robolectric captured for the plug-in's tag since start; the test passes
        // only if this exact message was logged at least once.
        assertTrue(ShadowLog.getLogsForTag("JOppoBusiness").stream().anyMatch(log -> log.msg.equals("not support oppo push")));
    }

    /** The push demo screen, started with a notification as the push SDK starts it, shows it. */
    @Test
    public void pushDemoScreenShowsItsMessage() {
        NotificationMessage message = new NotificationMessage("m1", "Hello", "Pushed to you", null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserActivity400.class).putExtra("message", message);
        Activity screen = Robolectric.buildActivity(UserActivity400.class, intent).setup().get();
        // The screen must render exactly the message's toString in its message text view.
        assertEquals(message.toString(), ((TextView) screen.findViewById(R.id.message_text)).getText().toString());
    }

    /**
     * Sends the broadcast a push click produces: the receiver's action, limited to this package,
     * the clicked type and a NotificationMessage holding the given extras. Idling the main looper
     * runs the receiver, so its started activity can be read right after.
     */
    private static void tap(Application app, Bundle extras) {
        Intent intent = new Intent(JCommonReceiver.ACTION).setPackage(app.getPackageName());
        intent.putExtra(JCommonReceiver.EXTRA_TYPE, JCommonReceiver.TYPE_NOTIFICATION_CLICKED);
        intent.putExtra("message", new NotificationMessage("m1", "title", "content", extras));
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

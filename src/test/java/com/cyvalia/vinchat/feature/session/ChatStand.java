package com.cyvalia.vinchat.feature.session;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.main.MainActivity;
import com.nortanex.httpclient.model.request.LoginReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.imclient.TioIMClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import app.client.core.state.ClientServices;
import app.home.tab.ChatTabFragment;
import app.lib.account.session.UserSession;
import app.lib.http.host.HostConfig;
import app.newsfeed.api.ApiClient;
import server.StubServer;
import server.Store;

/**
 * The chat tests' world: the server stand-in with two friends, Alice (logged in, IM connected)
 * and Bob.
 */
public class ChatStand {
    public final StubServer server = StubServer.start();
    public final Store.User alice;
    public final Store.User bob;
    /** the main screen a chat was opened from */
    public ActivityController<MainActivity> main;

    public ChatStand() {
        freshEventBus();
        HostConfig.setBaseUrl(server.baseUrl());
        alice = server.store().addUser("alice", "pw", "Alice");
        bob = server.store().addUser("bob", "pw", "Bob");
        server.store().addFriends(alice, bob);
        assertTrue(ApiClient.execute(new LoginReq("alice", "pw")).body().isOk());
        UserSession.save(ApiClient.execute(new UserCurrReq()).body().getData());
        ClientServices.getInstance().start();
        await(() -> server.im().online().contains(alice.id));
    }

    /**
     * Ends the test's screens and the server, then runs what is still queued, so that no event
     * bus delivery is left pending for the next test.
     */
    public void close(ActivityController<?>... screens) {
        if (main != null) main.pause().stop().destroy();
        for (ActivityController<?> screen : screens) {
            if (screen != null) screen.pause().stop().destroy();
        }
        server.stop();
        TioIMClient.getInstance().disconnect();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric empties the main looper between tests; an event bus delivery to the main thread
     * that was still queued then leaves the default bus waiting for a message that never comes,
     * and it delivers nothing on the main thread any more. A test that needs those deliveries
     * starts with a new default bus.
     */
    public static void freshEventBus() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens a chat as the user does: the main screen's chat list, a tap on the row with the name,
     * and the screen built from the intent the tap started.
     */
    public <T extends android.app.Activity> ActivityController<T> openChat(Class<T> screen, String name) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = ((ChatTabFragment) main.get().adapter.getItem(0)).chatFragment.binding.recyclerView;
        await(() -> rowShowing(list, name) != null);
        rowShowing(list, name).performClick();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(screen, tapped).setup();
    }

    /** The row of the list with a text view showing the text, or null. */
    public static View rowShowing(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** The text view showing the text, the view itself or one inside it, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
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

    /** The row of the message list showing the text, or null. */
    public static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            android.widget.TextView content = child.findViewById(R.id.tv_content);
            if (content != null && content.getVisibility() == View.VISIBLE && text.equals(content.getText().toString())) {
                return child;
            }
        }
        return null;
    }
}

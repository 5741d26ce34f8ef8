package app.social;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nortanex.httpclient.model.request.LoginReq;
import com.nortanex.httpclient.model.request.UserCurrReq;

import java.util.function.BooleanSupplier;

import app.lib.account.session.UserSession;
import app.lib.http.host.HostConfig;
import app.newsfeed.api.ApiClient;
import app.utils.AgencyCache;
import server.Store;
import server.StubServer;

/**
 * The server stand-in with Alice and Bob, the app pointed at it and logged in as one of them.
 */
public class SocialStand {
    public final StubServer server = StubServer.start();
    public final Store.User alice;
    public final Store.User bob;

    public SocialStand() {
        // a main-thread delivery a former test left queued would stop this test's events
        com.cyvalia.vinchat.feature.session.ChatStand.freshEventBus();
        HostConfig.setBaseUrl(server.baseUrl());
        // the agency list a former test loaded would make its users agencies here
        AgencyCache.agencies = null;
        AgencyCache.portals = null;
        alice = server.store().addUser("alice", "pw", "Alice");
        bob = server.store().addUser("bob", "pw", "Bob");
        login("alice");
    }

    /** Opens the user's session on the app's cookie jar and keeps the user, as the login does. */
    public void login(String loginname) {
        assertTrue(ApiClient.execute(new LoginReq(loginname, "pw")).body().isOk());
        UserSession.save(ApiClient.execute(new UserCurrReq()).body().getData());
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

    /** Runs the main looper for half a second, for answers that change nothing one could wait for. */
    public static void settle() {
        settle(500);
    }

    /** Runs the main looper for that many milliseconds. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}

/*
 * Calls the request classes directly against a StubServer whose address is set as the base URL,
 * recording what each callback hears in a Result. Result.await runs the main looper so answers
 * posted there reach the callback, and returns once onFinish has run; the test then reads data or
 * error. In the OTP test the order of the four requests matters: the code is read only after the
 * server made it, and the current-user call comes last so it runs in the session the successful
 * login opened.
 */
package app.newsfeed.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.ConfigReq;
import com.nortanex.httpclient.model.request.GetOTPReq;
import com.nortanex.httpclient.model.request.GetPhoneCodeReq;
import com.nortanex.httpclient.model.request.LoginOTPReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.ConfigResp;
import com.nortanex.httpclient.model.response.LoginResp;
import com.nortanex.httpclient.model.response.PhoneCodeResp;
import com.nortanex.httpclient.model.response.UserCurrResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lib.http.host.HostConfig;
import app.newsfeed.api.callback.HttpCallback;
import server.StubServer;

/**
 * The HTTP layer against the server stand-in: the app's requests go out through
 * ApiClient, answers come back parsed on the main thread, refusals as the callback's error, the
 * session opened by the OTP login rides on the cookie, and "logged in elsewhere" reaches the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Started anew in setUp and stopped in tearDown, so codes and handlers set by one test are not
     * seen by the next.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        HostConfig.setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** What one callback heard. */
    static class Result<T> extends HttpCallback<T> {
        /**
         * Only the last onSuccess value is kept; it stays null when the request failed.
         */
        T data;
        String error;
        /**
         * Set only by onFinish, which await treats as the end of the request; a callback that
         * reports success or error but never finishes fails the wait.
         */
        boolean finished;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        /**
         * Polls for 10 seconds of wall-clock time, idling the main looper on each pass and
         * yielding so HTTP threads can deliver; returns this so a call can be chained to data or
         * error.
         */
        Result<T> await() {
            long end = System.currentTimeMillis() + 10_000;
            while (!finished && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            assertTrue("no answer", finished);
            return this;
        }
    }

    @Test
    public void countryCodesAreParsed() {
        Result<PhoneCodeResp> result = new Result<>();
        new GetPhoneCodeReq().enqueue(result);

        PhoneCodeResp countries = result.await().data;
        assertEquals("Vietnam", countries.get(0).countryName);
        assertEquals("VN", countries.get(0).countryCode);
        assertEquals("+84", countries.get(0).phoneCode);
    }

    @Test
    public void otpLoginRefusesWrongCodeThenOpensTheSession() {
        Result<String> requested = new Result<>();
        new GetOTPReq("912345678", "+84", "device-1").enqueue(requested);
        requested.await();
        String code = server.lastCode("912345678");
        // Picks a code that cannot match the real one: 111111 if the server sent 000000, otherwise
        // 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";

        Result<LoginResp> refused = new Result<>();
        new LoginOTPReq("912345678", wrong, "device-1", null, "com.cyvalia.vinchat", "").enqueue(refused);
        // A refusal comes back through onError, carrying the server's INVALID_INPUT message.
        assertEquals(StubServer.INVALID_INPUT, refused.await().error);

        Result<LoginResp> loggedIn = new Result<>();
        new LoginOTPReq("912345678", code, "device-1", null, "com.cyvalia.vinchat", "").enqueue(loggedIn);
        assertNull(loggedIn.await().error);

        Result<UserCurrResp> curr = new Result<>();
        // This request carries no credentials, so the phone it returns shows that the session
        // opened by the OTP login is used.
        new UserCurrReq().enqueue(curr);
        assertEquals("912345678", curr.await().data.phone);
    }

    @Test
    public void loggedInElsewhereCodeReachesTheEventHub() {
        // Every call to the config path is answered with CODE_ALREADY_LOGIN and this message,
        // whatever the request holds.
        server.on("/mytio/config/base.tio_x",
                r -> new StubServer.Reply(false, BaseResp.CODE_ALREADY_LOGIN, "logged in on another phone", null));
        // A one-element array lets the lambda store the message it hears.
        String[] heard = new String[1];
        ApiClient.getInstance().getEventHub().setOnAlreadyLoginListener(message -> heard[0] = message);
        try {
            Result<ConfigResp> config = new Result<>();
            new ConfigReq().enqueue(config);

            assertEquals("logged in on another phone", config.await().error);
            assertEquals("logged in on another phone", heard[0]);
        } finally {
            // The listener lives on the ApiClient singleton, so it is cleared in finally, even
            // after a failed assertion, to keep it from reaching later tests.
            ApiClient.getInstance().getEventHub().setOnAlreadyLoginListener(null);
        }
    }
}

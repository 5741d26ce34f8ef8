/*
 * Tests calls between the app and a second client. The app is logged in as alice and sits in her
 * chat with bob. The second client logs in as bob over HTTP and speaks the IM protocol on a raw
 * socket. Setup builds the chat fixture, makes sure the call manager is registered on the current
 * default event bus, opens the chat, grants audio and camera, and connects the peer. The tests
 * then drive the call screen and check what bob receives or what the IM server recorded. Peer
 * reads packets on a daemon thread into a queue, and next waits up to ten seconds for one with a
 * given cmd.
 */
package com.cyvalia.webrtc.webrtc;

import static com.cyvalia.vinchat.feature.session.ChatStand.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.session.ChatStand;
import com.cyvalia.vinchat.feature.session.p2p.P2PSessionActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.lib.call.CallManager;

/**
 * Calls between Alice (the app, logged in, IM connected, in her chat with Bob) and Bob (another
 * client of the server stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {
    private ChatStand stand;
    private ActivityController<P2PSessionActivity> chat;
    /**
     * Assigned only inside the tests, so it can still be null when tearDown runs.
     */
    private ActivityController<CallActivity> call;
    /**
     * Built last in setUp, after the app side is up, and closed first in tearDown.
     */
    private Peer bob;

    @Before
    public void setUp() throws IOException {
        stand = new ChatStand();
        // ChatStand starts a new default event bus; the app registered its CallManager on the old one
        if (!EventBus.getDefault().isRegistered(CallManager.getInstance())) {
            EventBus.getDefault().register(CallManager.getInstance());
        }
        stand.server.im().send(stand.bob, stand.alice.id, 0, "call me");
        chat = stand.openChat(P2PSessionActivity.class, "Bob");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // The peer logs in as bob against the same server and IM port the app uses.
        bob = new Peer(stand.server.baseUrl(), stand.server.im().port(), "bob", "pw");
    }

    @After
    public void tearDown() throws IOException {
        // bob stays null if setUp failed before the peer was built.
        if (bob != null) bob.close();
        stand.close(call, chat);
    }

    /** Job: the call button offers voice, video and Jitsi; a video and a Jitsi call each reach Bob. */
    @Test
    public void videoAndJitsiCallsReachThePeer() {
        // Item 1 of the call menu is the video call, whose notice reaches bob with type 2.
        call(1);
        JsonObject video = bob.next("WxCall02Ntf");
        assertEquals(2, video.get("type").getAsInt());
        assertEquals(stand.alice.id, video.get("fromuid").getAsInt());
        // Clicking the title view cancels the outgoing call, which bob sees as a cancel notice.
        call.get().findViewById(R.id.titleView).performClick();
        bob.next("WxCall02_2CancelNtf");
        // The first call screen is torn down before the second call builds a new one into the same
        // field.
        call.pause().stop().destroy();

        call(2);
        // Item 2 is the Jitsi call; its notice carries the caller's id and nick.
        JsonObject jitsi = bob.next("WxCallOU_CallNtf");
        assertEquals(stand.alice.id, jitsi.get("fromuid").getAsInt());
        assertEquals("Alice", jitsi.get("nick").getAsString());
    }

    /** Picks the item of the chat's call menu and opens the call screen it started. */
    private void call(int item) {
        chat.get().titleBar.getPhoneBtn().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        // The intent comes from the chat's shadow, so the menu choice must have started the call
        // screen as the next activity.
        call = Robolectric.buildActivity(CallActivity.class, shadowOf(chat.get()).getNextStartedActivity()).setup();
    }

    /** Job: an incoming audio call shows the caller's name; declining it ends the call on both sides. */
    @Test
    public void incomingCallDeclinedEndsCallForBoth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // bob asks to call alice with type 1, the audio call this test declines.
        bob.send("WxCall01Req", "{\"touid\":" + stand.alice.id + ",\"type\":1}");
        Intent[] started = new Intent[1];
        // The app starts the call screen on its own, so started intents are drained from the
        // application shadow until one targets CallActivity; other intents are dropped. The
        // one-slot array lets the lambda keep its find across polls.
        await(() -> {
            for (Intent i; started[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (CallActivity.class.getName().equals(i.getComponent().getClassName())) started[0] = i;
            }
            return started[0] != null;
        });
        Intent intent = started[0];

        call = Robolectric.buildActivity(CallActivity.class, intent).setup();
        CallActivity screen = call.get();
        TextView name = screen.findViewById(R.id.nameView);
        TextView status = screen.findViewById(R.id.statusView);
        // The caller's name arrives asynchronously; by then the status must read as an incoming
        // call.
        await(() -> "Bob".equals(name.getText().toString()));
        assertEquals(screen.getString(R.string.call_incoming), status.getText().toString());

        screen.findViewById(R.id.hangupView).performClick();

        // Declining sends an end request, which the IM server records.
        await(() -> stand.server.im().lastReceived("WxCall13EndReq") != null);
        // The end request and bob's end notice both carry hang-up type 3 for the declined call.
        assertEquals(3, stand.server.im().lastReceived("WxCall13EndReq").get("hangUpType").getAsInt());
        JsonObject end = bob.next("WxCall14EndNtf");
        assertEquals(3, end.get("hangUpType").getAsInt());
        // The call screen closes itself once the call has ended.
        await(screen::isFinishing);
    }

    /** The other user: a plain IM connection of the server stand-in, one JSON packet a line. */
    public static class Peer {
        /**
         * Only the reader thread adds to in, and only next takes from it.
         */
        private final Socket socket;
        private final Writer out;
        private final BlockingQueue<JsonObject> in = new LinkedBlockingQueue<>();

        /**
         * Logs in with a form POST, takes the session token from the tio_session cookie, and opens
         * the IM socket. It then starts the reader and completes the handshake before returning,
         * so a new Peer can send and receive at once.
         */
        public Peer(String baseUrl, int imPort, String loginname, String pwd) throws IOException {
            HttpURLConnection login = (HttpURLConnection) new URL(baseUrl + "/mytio/login.tio_x").openConnection();
            login.setRequestMethod("POST");
            login.setDoOutput(true);
            try (OutputStream body = login.getOutputStream()) {
                // loginname and pwd are sent without URL encoding, so they must be plain text that
                // needs none.
                body.write(("loginname=" + loginname + "&pwd=" + pwd).getBytes(StandardCharsets.UTF_8));
            }
            String token = null;
            // getResponseCode sends the request and waits for the answer, which must happen before
            // the headers are read.
            login.getResponseCode();
            // If no tio_session cookie is found, token stays null and the handshake sends it as
            // the text null.
            for (HttpCookie cookie : HttpCookie.parse(login.getHeaderField("Set-Cookie"))) {
                if (cookie.getName().equals("tio_session")) {
                    token = cookie.getValue();
                }
            }
            login.disconnect();

            // The IM server listens on the local host, at the port the fixture reports.
            socket = new Socket("127.0.0.1", imPort);
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            // Parses each line as one JSON object and queues it; the thread ends when the stream
            // ends or reading fails.
            Thread reader = new Thread(() -> {
                try (BufferedReader lines = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = lines.readLine()) != null) {
                        in.add(JsonParser.parseString(line).getAsJsonObject());
                    }
                } catch (IOException ignored) {
                }
            });
            // Daemon, so a reader still blocked on the socket does not keep the JVM alive.
            reader.setDaemon(true);
            reader.start();
            // The reader is already running, which next needs since it only looks at the queue.
            send("HandshakeReq", "{\"token\":\"" + token + "\"}");
            next("HandshakeResp");
        }

        /**
         * One packet is one line: cmd plus body, pasted in as raw JSON text, so body must already
         * be valid JSON. Flushing at once lets the server see it without waiting.
         */
        void send(String cmd, String body) throws IOException {
            out.write("{\"cmd\":\"" + cmd + "\",\"body\":" + body + "}\n");
            out.flush();
        }

        /** The body of the next packet with the cmd (10 s at most). */
        JsonObject next(String cmd) {
            // Polls in 100 ms slices until ten seconds from now. Packets of other cmds are taken
            // off the queue and lost, so a later next cannot find them.
            long end = System.currentTimeMillis() + 10_000;
            try {
                while (System.currentTimeMillis() < end) {
                    JsonObject packet = in.poll(100, TimeUnit.MILLISECONDS);
                    if (packet != null && cmd.equals(packet.get("cmd").getAsString())) {
                        return packet.getAsJsonObject("body");
                    }
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag and falls through to the failure below.
                Thread.currentThread().interrupt();
            }
            // assertNotNull on null always fails, with the message no followed by the cmd; the
            // return below is never reached.
            assertNotNull("no " + cmd, null);
            return null;
        }

        void close() throws IOException {
            socket.close();
        }
    }
}

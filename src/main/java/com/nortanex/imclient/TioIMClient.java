/*
 * Keeps a single line-based JSON connection to the IM server, shared through getInstance. connect
 * closes any old socket, then a daemon reader thread dials, installs the writer, queues a
 * handshake carrying the token, and feeds each received line to receive. All writes go through one
 * single-thread executor that shares the writer field with the reader. The socket field marks the
 * current connection, and a reader compares it with its own socket before setting the writer,
 * reporting DISCONNECT or ERROR, or clearing fields, so a replaced reader leaves the new
 * connection alone. State changes reach the optional listener on whichever thread made them.
 */
package com.nortanex.imclient;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.lib.config.AppSettings;

/**
 * IM 客户端：一条 TCP 连接，每行一个 JSON 包 {"cmd": 消息体类名, "body": 消息体}。
 * 连上后先发 HandshakeReq（token = HTTP 会话），服务端回 HandshakeResp 后进入 HANDSHAKE。
 * 收到的消息体按类名在 model.body.wx / model.body.webrtc 里找到类，解析后经 EventBus 发出。
 */
public class TioIMClient {
    public enum State {
        CONNECTING, CONNECT, HANDSHAKE, DISCONNECT, ERROR
    }

    public interface StateListener {
        void onState(State state);
    }

    /**
     * Searched in order for a class whose simple name equals the incoming cmd. The trailing dot
     * lets the name be appended directly.
     */
    private static final String[] BODY_PACKAGES = {
            "com.nortanex.imclient.model.body.wx.",
            "com.nortanex.imclient.model.body.webrtc."
    };
    private static final TioIMClient INSTANCE = new TioIMClient();

    private final Gson gson = new Gson();
    /**
     * One thread performs every write, so packets queued from any thread reach the socket whole
     * and in the order they were queued.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private Socket socket;
    private Writer writer;
    /**
     * volatile because the reader thread writes it while other threads read it through getState
     * without the lock.
     */
    private volatile State state = State.DISCONNECT;
    private StateListener stateListener;

    public static TioIMClient getInstance() {
        return INSTANCE;
    }

    public State getState() {
        return state;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Connects in the background; a previous connection is closed first.
     */
    public synchronized void connect(String ip, int port, String token) {
        // Closing the old socket makes its reader's blocking call fail. Because socket is then
        // replaced, that reader's checks no longer match and it reports nothing.
        disconnect();
        Socket s = new Socket();
        // Set before the thread starts so run can recognise its socket as current. disconnect can
        // close it even while it is still dialing.
        socket = s;
        setState(State.CONNECTING);
        // The dial happens off the calling thread; connect returns at once with state CONNECTING.
        Thread reader = new Thread(() -> run(s, ip, port, token), "tio-im");
        // Daemon, so this thread does not keep the process's JVM alive.
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * State is left as it was here; only the socket and writer fields are cleared under the lock.
     */
    public synchronized void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
            writer = null;
        }
    }

    /**
     * Queues the body; false when there is no connection.
     */
    public boolean send(Object body) {
        // true means only that the packet was queued. write reads writer again on the sender
        // thread and drops the packet if the connection is gone by then.
        if (writer == null) {
            return false;
        }
        // The cmd is the body's simple class name, so a WxGroupChatReq goes out as
        // {"cmd":"WxGroupChatReq","body":{...}}.
        sender.execute(() -> write(body.getClass().getSimpleName(), gson.toJsonTree(body)));
        return true;
    }

    private void run(Socket s, String ip, int port, String token) {
        try {
            // Ten-second timeout. A failure throws IOException and ends as ERROR if this socket is
            // still current.
            s.connect(new InetSocketAddress(ip, port), 10_000);
            synchronized (this) {
                // If disconnect or a newer connect replaced this socket during the dial, stop
                // without setting the writer or the state.
                if (socket != s) return;
                writer = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
            }
            setState(State.CONNECT);
            JsonObject handshake = new JsonObject();
            handshake.addProperty("token", token);
            // Queued through the sender like other packets. HANDSHAKE is set only when
            // HandshakeResp comes back in receive.
            sender.execute(() -> write("HandshakeReq", handshake));
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // Each line is one packet. readLine returns null when the server closes the stream,
            // which leads to DISCONNECT.
            while ((line = in.readLine()) != null) {
                receive(line);
            }
            // A replaced reader stays silent so it cannot overwrite the new connection's state.
            if (socket == s) setState(State.DISCONNECT);
        } catch (IOException e) {
            if (socket == s) setState(State.ERROR);
        } finally {
            // Clears the shared fields only while they still belong to this connection.
            synchronized (this) {
                if (socket == s) {
                    socket = null;
                    writer = null;
                }
            }
        }
    }

    private void write(String cmd, JsonElement body) {
        Writer w = writer;
        // Read once into a local so a concurrent disconnect cannot null it between the check and
        // the write.
        if (w == null) return;
        JsonObject packet = new JsonObject();
        packet.addProperty("cmd", cmd);
        packet.add("body", body);
        try {
            // The newline ends the packet, the same framing readLine uses for incoming packets.
            w.write(packet + "\n");
            w.flush();
        } catch (IOException e) {
            // A failed write closes the connection through disconnect.
            disconnect();
        }
    }

    private void receive(String line) {
        // Each line must be a JSON object with a string cmd field.
        JsonObject packet = JsonParser.parseString(line).getAsJsonObject();
        String cmd = packet.get("cmd").getAsString();
        if ("HandshakeResp".equals(cmd)) {
            setState(State.HANDSHAKE);
            return;
        }
        if ("AlreadyLoginNtf".equals(cmd)) {
            // A newer login of the same account took over this connection.
            String msg = packet.getAsJsonObject("body").get("msg").getAsString();
            // Posted to the main looper so the app-level callback runs on the UI thread and not on
            // this reader thread.
            new Handler(Looper.getMainLooper()).post(() -> AppSettings.getInstance().notifyAlreadyLogin(msg));
            return;
        }
        // An unknown cmd finds no class and the packet is dropped without notice.
        Class<?> type = bodyClass(cmd);
        if (type != null) {
            // Subscribers receive the parsed body itself, for example a WxGroupChatNtf instance
            // for cmd WxGroupChatNtf.
            EventBus.getDefault().post(gson.fromJson(packet.get("body"), type));
        }
    }

    /**
     * Returns the first match in BODY_PACKAGES order, wx before webrtc, so a name present in both
     * resolves to wx.
     */
    private static Class<?> bodyClass(String cmd) {
        for (String pkg : BODY_PACKAGES) {
            try {
                return Class.forName(pkg + cmd);
            } catch (ClassNotFoundException ignored) {
            }
        }
        return null;
    }

    private void setState(State state) {
        this.state = state;
        // Read once into a local before the null check.
        StateListener l = stateListener;
        if (l != null) {
            l.onState(state);
        }
    }
}

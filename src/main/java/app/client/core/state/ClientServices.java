/*
 * The singleton creates its server task lazily and hooks the IM client's state listener in init.
 * start checks the login and compares the current session cookie with the one last used to
 * connect. Only then does it request the IM server address; the success callback records the token
 * and connects.
 */
package app.client.core.state;

import com.lzy.okgo.OkGo;
import com.nortanex.httpclient.model.response.ImServerResp;
import com.nortanex.imclient.TioIMClient;

import java.util.Objects;

import app.imserver.ImServerTask;
import app.imserver.ImServerTaskImpl;
import app.lib.base.mvp.BaseModel;
import app.lib.config.AppSettings;
import app.newsfeed.api.ApiClient;
import lib.im.state.ConnectionState;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Starts the IM connection: once a user is logged in, asks the server for the IM address and
 * connects the IM client with the HTTP session. The client's state goes to AppSettings.
 */
public class ClientServices {
    private static final ClientServices INSTANCE = new ClientServices();
    private static final String SESSION_COOKIE = "tio_session";

    private ImServerTask imServerTask;
    private String connectedToken;

    public static ClientServices getInstance() {
        return INSTANCE;
    }

    public void init() {
        imServerTask = new ImServerTaskImpl();
        // States are mapped by enum name, so ConnectionState needs a constant for every client
        // state name or valueOf throws.
        TioIMClient.getInstance().setStateListener(state ->
                AppSettings.getInstance().setConnectionState(ConnectionState.valueOf(state.name())));
    }

    /**
     * Does nothing without a logged-in user, or while the client is already connected with this
     * session.
     */
    public void start() {
        if (imServerTask == null) {
            init();
        }
        if (!imServerTask.isLoggedIn()) {
            return;
        }
        String token = sessionToken();
        // Skips when the cookie is unchanged and the client is connecting, connected or
        // handshaking; a new cookie or a stopped client leads to a fresh connect. Two missing
        // cookies count as equal.
        if (Objects.equals(token, connectedToken) && isRunning()) {
            return;
        }
        imServerTask.requestImServer(new BaseModel.Callback<ImServerResp>() {
            @Override
            public void onSuccess(ImServerResp resp) {
                // A missing or empty ip falls back to the task's own server address.
                String ip = resp.ip == null || resp.ip.isEmpty() ? imServerTask.getServerAddress() : resp.ip;
                // Recorded only on success; a failed request leaves the previous token.
                connectedToken = token;
                TioIMClient.getInstance().connect(ip, resp.port, token);
            }
        });
    }

    private static boolean isRunning() {
        TioIMClient.State state = TioIMClient.getInstance().getState();
        return state == TioIMClient.State.CONNECTING || state == TioIMClient.State.CONNECT
                || state == TioIMClient.State.HANDSHAKE;
    }

    private static String sessionToken() {
        // A base URL that does not parse yields no token.
        HttpUrl url = HttpUrl.parse(ApiClient.getBaseUrl());
        if (url == null) {
            return null;
        }
        // Takes the first cookie with the session name that the jar would send to the base URL.
        for (Cookie cookie : OkGo.getInstance().getOkHttpClient().cookieJar().loadForRequest(url)) {
            if (SESSION_COOKIE.equals(cookie.name())) {
                return cookie.value();
            }
        }
        return null;
    }
}

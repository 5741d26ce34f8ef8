package app.lib.http.server;

import android.net.Uri;

import app.lib.http.host.HostConfig;

/**
 * The server's host name, taken from the HTTP base URL (the IM server runs on the same host
 * unless the IM-address request names another).
 */
public class ServerConfig {
    public static String getAddress() {
        return Uri.parse(HostConfig.getBaseUrl()).getHost();
    }
}

package app.utils;

/**
 * Values handed from one part of the app to another at run time.
 */
public class AppConfig {
    /**
     * Chat opened from a push tap before the IM connection was ready; the chat tab opens it once
     * the connection is up.
     */
    public static String pendingSessionId;
}

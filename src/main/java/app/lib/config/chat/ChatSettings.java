/*
 * A process-wide debug switch that starts false; it is kept only in memory and is not saved.
 */
package app.lib.config.chat;

/**
 * Chat (IM client) switches.
 */
public class ChatSettings {
    private static boolean debug;

    public static void setDebug(boolean debug) {
        ChatSettings.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }
}

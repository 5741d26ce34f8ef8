/*
 * Two process-wide mutable flags for connection and notification state, both false at start.
 */
package app.push.flags;

public class PushFlags {
    public static boolean connected = false;
    public static boolean notificationDisabled = false;
}

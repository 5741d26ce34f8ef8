/*
 * Receives boolean changes to the notification-disabled and connection status, one method for
 * each.
 */
package app.push.listener;

public interface StateListener {
    void onNotificationStatusChanged(boolean disable);
    void onConnectStatusChanged(boolean connect);
}

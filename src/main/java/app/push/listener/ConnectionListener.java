/*
 * A single-method callback that PushManager stores and returns via getConnectionListener.
 */
package app.push.listener;

public interface ConnectionListener {
    void onConnected();
}

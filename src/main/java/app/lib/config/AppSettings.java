package app.lib.config;

import org.greenrobot.eventbus.EventBus;

import java.util.function.Consumer;

import lib.im.event.ConnectionStateEvent;
import lib.im.state.ConnectionState;

/**
 * App-wide state of the IM side: the connection state (each change posted on EventBus), whether
 * in-app message notifications are on, and the "logged in on another device" listener.
 */
public class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    private ConnectionState connectionState = ConnectionState.DISCONNECT;
    private boolean notifyEnabled = true;
    private Consumer<String> onAlreadyLoginListener;

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(ConnectionState state) {
        connectionState = state;
        EventBus.getDefault().post(new ConnectionStateEvent(state));
    }

    /**
     * Ready once the IM server has accepted the session.
     */
    public boolean isReady() {
        return connectionState == ConnectionState.HANDSHAKE;
    }

    public void setNotifyEnabled(boolean enabled) {
        notifyEnabled = enabled;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public void setOnAlreadyLoginListener(Consumer<String> listener) {
        onAlreadyLoginListener = listener;
    }

    public void notifyAlreadyLogin(String message) {
        if (onAlreadyLoginListener != null) {
            onAlreadyLoginListener.accept(message);
        }
    }
}

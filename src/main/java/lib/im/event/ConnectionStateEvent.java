package lib.im.event;

import lib.im.state.ConnectionState;

/**
 * Posted on EventBus each time the IM connection state changes.
 */
public class ConnectionStateEvent {
    public final ConnectionState state;

    public ConnectionStateEvent(ConnectionState state) {
        this.state = state;
    }
}

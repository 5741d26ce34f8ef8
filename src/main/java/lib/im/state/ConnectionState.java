package lib.im.state;

/**
 * State of the IM connection: CONNECT once the socket is open, HANDSHAKE once the server has
 * accepted the session.
 */
public enum ConnectionState {
    CONNECTING, CONNECT, HANDSHAKE, DISCONNECT, ERROR
}

package app.push.listener;

/**
 * Instances are held in PushListenerRegistry.listener, which stays null until it is assigned.
 */
public interface StateListener {
    void onEnabledChanged(boolean enabled);
    void onVisibilityChanged(boolean visible);
}

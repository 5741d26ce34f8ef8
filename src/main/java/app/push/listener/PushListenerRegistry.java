/*
 * Creates one shared registry lazily with double-checked locking. The volatile instance field
 * makes the fully built object visible to other threads. Its listener is only read here, never
 * assigned.
 */
package app.push.listener;

public class PushListenerRegistry {
    public static volatile PushListenerRegistry instance;
    public StateListener listener;

    public static PushListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (PushListenerRegistry.class) {
                if (instance == null) {
                    instance = new PushListenerRegistry();
                }
            }
        }

        return instance;
    }

    public StateListener getListener() {
        return listener;
    }
}

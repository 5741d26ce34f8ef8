/*
 * Process-wide registry of open sessions, keyed by chatlinkid in a ConcurrentHashMap, so lookups,
 * adds and removes from any thread need no further locking.
 */
package app.kit.im.manager;

import app.kit.im.entity.Session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The sessions the user has open, by chatlinkid.
 */
public class SessionManager {
    private static final Map<String, Session> sessions = new ConcurrentHashMap<>();

    public static Session findSession(String chatLinkId) {
        // A null key returns null at once, since ConcurrentHashMap.get throws NullPointerException
        // on null.
        return chatLinkId == null ? null : sessions.get(chatLinkId);
    }

    public static void putSession(Session session) {
        sessions.put(session.chatlinkid, session);
    }

    public static void removeSession(Session session) {
        // The two-argument remove deletes only if this same Session object is still stored;
        // Session keeps Object equality, so a newer session under the same chatlinkid stays.
        sessions.remove(session.chatlinkid, session);
    }
}

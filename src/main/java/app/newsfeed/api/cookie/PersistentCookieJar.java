/*
 * Keeps OkHttp cookies per host in an in-memory map that is mirrored to SharedPreferences as one
 * string set per host. The constructor rebuilds the map from the stored sets, so a new instance
 * sends the same cookies. saveFromResponse merges an answer's cookies by name and rewrites that
 * host's stored set, then calls the saveCookies hook. loadForRequest picks the unexpired, matching
 * cookies of the request's host. Both methods lock the jar.
 */
package app.newsfeed.api.cookie;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie 持久化：按 host 存进 SharedPreferences，新建时读回，所以换一个实例会话仍在。
 */
public class PersistentCookieJar implements CookieJar {
    private static final String PREFS = "TioCookies";

    private final SharedPreferences prefs;
    /** host -> (name -> cookie) */
    private final Map<String, Map<String, Cookie>> cookies = new LinkedHashMap<>();

    public PersistentCookieJar(Application application) {
        prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // The keys are host names. A URL is built from each one to give Cookie.parse its
            // domain. When no URL can be formed, none of that entry's cookies are kept, but an
            // empty map for the host is still stored.
            HttpUrl url = HttpUrl.parse("http://" + entry.getKey() + "/");
            Map<String, Cookie> hostCookies = new LinkedHashMap<>();
            // Each stored value must be a string set, as this class writes them; any other type
            // would throw ClassCastException.
            for (Object text : (Set<?>) entry.getValue()) {
                Cookie cookie = url == null ? null : Cookie.parse(url, (String) text);
                if (cookie != null) {
                    hostCookies.put(cookie.name(), cookie);
                }
            }
            cookies.put(entry.getKey(), hostCookies);
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        for (Cookie cookie : list) {
            // A cookie replaces any earlier one with the same name, whatever its path or domain.
            hostCookies.put(cookie.name(), cookie);
        }
        // The host's whole set is rebuilt in Cookie.toString form, which Cookie.parse reads back.
        // apply writes to disk asynchronously.
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : hostCookies.values()) {
            texts.add(cookie.toString());
        }
        prefs.edit().putStringSet(url.host(), texts).apply();
        // The hook receives only this answer's cookies, not the merged set.
        saveCookies(list);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies != null) {
            for (Cookie cookie : hostCookies.values()) {
                // Expired cookies stay in the map but are not sent. cookie.matches checks domain,
                // path and the secure flag against the URL.
                if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    /**
     * Called with the cookies of each answer after they are stored.
     */
    public void saveCookies(List<Cookie> cookies) {
    }
}

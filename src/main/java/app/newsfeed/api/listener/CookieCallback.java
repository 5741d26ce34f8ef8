/*
 * A single callback that receives a list of OkHttp cookies.
 */
package app.newsfeed.api.listener;

import java.util.List;

import okhttp3.Cookie;

public interface CookieCallback {
    void onCookies(List<Cookie> cookies);
}

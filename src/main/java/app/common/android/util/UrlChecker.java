package app.common.android.util;

/**
 * Compares two addresses, ignoring case and a trailing slash.
 */
public class UrlChecker {
    public static boolean isSame(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        return strip(a).equalsIgnoreCase(strip(b));
    }

    private static String strip(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}

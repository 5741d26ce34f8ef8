/*
 * Both constants are null, so callers get null rather than text.
 */
package app.res;

public class PlaceholderStrings {

    public static final String defaultTitle = null;
    public static final String defaultMessage = null;
}

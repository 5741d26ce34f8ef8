/*
 * Two int constants named as color ids; as static final literals they are inlined into callers at
 * compile time.
 */
package app.res;

public final class ColorIds {

    public static final int colorPrimary = 2131099845;
    public static final int colorSecondary = 2131100029;
}

/*
 * Two int constants named as style ids, inlined into callers at compile time.
 */
package app.res;

public final class StyleIds {

    public static final int styleId = 2131952507;
    public static final int alternateStyleId = 2131952509;
}

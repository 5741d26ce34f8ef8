/*
 * One int constant named as a string id, inlined into callers at compile time.
 */
package app.res;

public final class StringIds {

    public static final int titleText = 2131887292;
}

/*
 * Holds one public array, styleAttrs, of six int constants in a fixed order.
 */
package app.core;

public final class AttrIds {
    public static final int[] styleAttrs = new int[]{2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299};
}

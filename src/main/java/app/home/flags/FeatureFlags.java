package app.home.flags;

/**
 * Public and non-final, so any code can flip this switch at runtime. It defaults to true.
 */
public class FeatureFlags {
    public static boolean showMoreCollapsed = true;
}

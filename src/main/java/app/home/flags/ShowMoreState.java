package app.home.flags;

/**
 * Whether ShowMoreTextView shows its text collapsed (cut short with a "Show more" link). Public
 * and non-final, so any code can flip this switch at runtime. It defaults to true.
 */
public class ShowMoreState {
    public static boolean collapsed = true;
}

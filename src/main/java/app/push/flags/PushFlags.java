package app.push.flags;

public class PushFlags {
    /**
     * Plain mutable statics that stay false until something sets them.
     */
    public static boolean debugEnabled = false;
    public static boolean logEnabled = false;
}

package app.core.qrcode;

/**
 * What the app's own QR codes carry: "tio://user/<uid>" for a user's card (my QR code screen),
 * "tio://group/<groupid>/<uid>" for a group's card shown by the user uid (group QR code screen).
 */
public class QRCodeContent {
    public static final String USER_PREFIX = "tio://user/";
    public static final String GROUP_PREFIX = "tio://group/";

    public static String ofUser(long uid) {
        return USER_PREFIX + uid;
    }

    public static String ofGroup(String groupId, long uid) {
        return GROUP_PREFIX + groupId + "/" + uid;
    }

    /**
     * The uid a user card carries, or null when the text is not one.
     */
    public static String userId(String text) {
        if (text == null || !text.startsWith(USER_PREFIX)) {
            return null;
        }
        String uid = text.substring(USER_PREFIX.length());
        return uid.matches("\\d+") ? uid : null;
    }

    /**
     * The group id and the sharing user's uid a group card carries, or null when the text is not one.
     */
    public static String[] group(String text) {
        if (text == null || !text.startsWith(GROUP_PREFIX)) {
            return null;
        }
        String ids = text.substring(GROUP_PREFIX.length());
        return ids.matches("\\d+/\\d+") ? ids.split("/") : null;
    }
}

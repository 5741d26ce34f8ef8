package app.core.qrcode;

/**
 * What the app's own QR codes carry: "tio://user/<uid>" for a user's card (my QR code screen).
 */
public class QRCodeContent {
    public static final String USER_PREFIX = "tio://user/";

    public static String ofUser(long uid) {
        return USER_PREFIX + uid;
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
}

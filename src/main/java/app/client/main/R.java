package app.client.main;

/**
 * String ids the login presenter reads from the client main module.
 */
public final class R {
    public static final int account_empty = com.cyvalia.vinchat.R.string.account_empty;
    public static final int password_empty = com.cyvalia.vinchat.R.string.password_empty;
    public static final int logging_in = com.cyvalia.vinchat.R.string.logging_in;
    public static final int phone_empty = com.cyvalia.vinchat.R.string.phone_empty;
    public static final int requesting_otp = com.cyvalia.vinchat.R.string.requesting_otp;
    public static final int otp_sent = com.cyvalia.vinchat.R.string.otp_sent;
    public static final int otp_resent = com.cyvalia.vinchat.R.string.otp_resent;
}

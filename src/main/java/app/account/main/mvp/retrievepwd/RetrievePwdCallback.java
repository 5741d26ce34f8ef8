package app.account.main.mvp.retrievepwd;

/**
 * Told when the server has accepted the account and sent it a reset code.
 */
public interface RetrievePwdCallback {
    void onAccountVerified();
}

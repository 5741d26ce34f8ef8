package app.login;

/**
 * Called after an OTP request or resend succeeds.
 */
public interface LoginSuccessListener {
    void onSuccess();
}

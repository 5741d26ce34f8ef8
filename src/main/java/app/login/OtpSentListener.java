/*
 * Called back by LoginPresenterImpl when an OTP request or resend succeeds.
 */
package app.login;

public interface OtpSentListener {
    void onSuccess();
}

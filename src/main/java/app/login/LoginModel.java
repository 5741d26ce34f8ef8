/*
 * Declares the login network calls. OTP request and resend report raw strings through
 * HttpCallback, while both login paths report a user profile through ResultCallback, whose
 * onFinish marks the end of a chain of requests.
 */
package app.login;

import com.nortanex.httpclient.model.response.UserCurrResp;

import app.newsfeed.api.callback.HttpCallback;
import app.lib.base.mvp.BaseModel;

public abstract class LoginModel extends BaseModel {
    public abstract void getOtp(String phoneNumber, String countryCode, String deviceId, HttpCallback<String> callback);

    public abstract void loginByOtp(String phone, String otp, String deviceId, String regId, String bundleId, String oldPhone, ResultCallback<UserCurrResp> callback);

    public abstract void loginByPassword(String userName, String password, ResultCallback<UserCurrResp> callback);

    public abstract void resendOtp(String phone, String deviceId, HttpCallback<String> callback);
}

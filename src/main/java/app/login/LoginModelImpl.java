/*
 * Runs the login network calls. OTP request and resend enqueue one request each and hand the
 * caller's HttpCallback straight through. Both login paths are two-request chains: the login
 * response's own data is dropped, and on success the current user is fetched and delivered to the
 * ResultCallback. Every request is tagged with this model instance before it is queued.
 */
package app.login;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.GetOTPReq;
import com.nortanex.httpclient.model.request.LoginOTPReq;
import com.nortanex.httpclient.model.request.LoginReq;
import com.nortanex.httpclient.model.request.ResendOTPReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.LoginResp;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.newsfeed.api.callback.HttpCallback;

/**
 * Has no constructor, so BaseModel's no-argument constructor is used, unlike BindPhoneModelImpl,
 * which passes an eventBus flag.
 */
public class LoginModelImpl extends LoginModel {

    @Override
    public void getOtp(String phoneNumber, String countryCode, String deviceId, HttpCallback<String> callback) {
        BaseReq<String> req = new GetOTPReq(phoneNumber, countryCode, deviceId);
        req.setCancelTag(this);
        req.enqueue(callback);
    }

    @Override
    public void resendOtp(String phone, String deviceId, HttpCallback<String> callback) {
        BaseReq<String> req = new ResendOTPReq(phone, deviceId);
        req.setCancelTag(this);
        req.enqueue(callback);
    }

    @Override
    public void loginByPassword(String userName, String password, ResultCallback<UserCurrResp> callback) {
        // LoginReq.create receives the password first and the user name second.
        BaseReq req = LoginReq.create(password, userName);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<LoginResp>() {
            @Override
            public void onSuccess(LoginResp data) {
                // Success does not call onFinish here. fetchUserInfo calls it once its own request
                // ends, so the caller's onFinish marks the end of both requests.
                fetchUserInfo(callback);
            }

            @Override
            public void onError(String error) {
                // A login failure ends the chain, so onFinish must fire here. Otherwise the
                // caller's loading dialog would never close.
                callback.onError(error);
                callback.onFinish();
            }
        });
    }

    @Override
    public void loginByOtp(String phone, String otp, String deviceId, String regId, String bundleId, String oldPhone, ResultCallback<UserCurrResp> callback) {
        BaseReq<LoginResp> req = new LoginOTPReq(phone, otp, deviceId, regId, bundleId, oldPhone);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<LoginResp>() {
            @Override
            public void onSuccess(LoginResp data) {
                fetchUserInfo(callback);
            }

            @Override
            public void onError(String error) {
                // A failed OTP login skips the user fetch, so the caller gets no user object.
                callback.onError(error);
                callback.onFinish();
            }
        });
    }

    /**
     * Final step of both login paths. Every branch calls onError or onSuccess, then onFinish
     * exactly once.
     */
    public final void fetchUserInfo(ResultCallback<UserCurrResp> callback) {
        BaseReq<UserCurrResp> req = new UserCurrReq();
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp data) {
                // onSuccess runs before onFinish, so the caller's success handling happens before
                // any cleanup done at finish, such as dismissing a dialog.
                callback.onSuccess(data);
                callback.onFinish();
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
                callback.onFinish();
            }
        });
    }
}

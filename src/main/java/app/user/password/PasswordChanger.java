/*
 * Changes the password in two requests. verifyIdentity first loads the current user to get its
 * phone and email. It then calls changePassword, which passes them with the old and new passwords
 * to requestPasswordUpdate, and that method sends UpdatePwdReq. Both outcomes reach the same
 * ResultCallback; if the first request fails, no update is sent.
 */
package app.user.password;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.UpdatePwdReq;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.newsfeed.api.callback.HttpCallback;
import app.lib.base.mvp.BaseModel;

public class PasswordChanger extends BaseModel {

    /**
     * Static bridge so the anonymous callback can start the update on the enclosing instance.
     */
    public static void changePassword(PasswordChanger passwordChanger, String phone, String email, String oldPassword, String newPassword, ResultCallback callback) {
        passwordChanger.requestPasswordUpdate(phone, email, oldPassword, newPassword, callback);
    }

    public void verifyIdentity(String oldPassword, String newPassword, ResultCallback<Void> callback) {
        BaseReq<UserCurrResp> request = new UserCurrReq();
        request.setCancelTag(this);
        request.enqueue(new HttpCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp resp) {
                String phone = resp.phone;
                String email = resp.email;
                changePassword(PasswordChanger.this, phone, email, oldPassword, newPassword, callback);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    public final void requestPasswordUpdate(String phone, String email, String oldPassword, String newPassword, ResultCallback<Void> callback) {
        // The request takes the passwords first and the contact fields after, the reverse of this
        // method's parameter order.
        BaseReq<Void> request = new UpdatePwdReq(oldPassword, newPassword, phone, email);
        request.setCancelTag(this);
        request.rxEnqueue(new HttpCallback<Void>() {
            @Override
            public void onSuccess(Void resp) {
                callback.onSuccess(null);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

}

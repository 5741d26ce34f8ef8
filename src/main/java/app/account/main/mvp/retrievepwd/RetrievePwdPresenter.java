/*
 * Presenter for the first step of a password reset. It checks that an account was entered, sends a
 * RetrievePwdReq for it and, on success, tells the caller's RetrievePwdCallback so the next step
 * can begin; the view given to the constructor is handed to BaseMvpPresenter.
 */
package app.account.main.mvp.retrievepwd;

import android.text.TextUtils;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.RetrievePwdReq;

import app.common.ui.util.ToastUtil;
import app.lib.base.mvp.BaseModel;
import app.lib.base.mvp.BaseMvpPresenter;
import app.newsfeed.api.callback.HttpCallback;

/**
 * Asks the server to send a reset code to the account; an unknown account shows the server's
 * message.
 */
public class RetrievePwdPresenter extends BaseMvpPresenter<BaseModel, RetrievePwdView> {

    public RetrievePwdPresenter(RetrievePwdView view) {
        // An empty anonymous BaseModel; verifyAccount uses it as the cancel tag for requests.
        super(new BaseModel() {
        }, view);
    }

    public void verifyAccount(String account, RetrievePwdCallback callback) {
        // A null or empty account shows a tip and returns without sending, so the callback is not
        // called.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(R.string.account_null_tip);
            return;
        }
        BaseReq<Void> req = new RetrievePwdReq(account);
        // Tagged with the model, so requests can be cancelled by that tag.
        req.setCancelTag(getModel());
        req.enqueue(new HttpCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                callback.onAccountVerified();
            }
        });
    }
}

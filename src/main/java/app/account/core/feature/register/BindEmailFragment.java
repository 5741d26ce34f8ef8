/*
 * Sends the registration request once the e-mail is filled in, taking the nickname and password
 * straight from the RegisterFragment held by the hosting RegisterActivity. A loading dialog covers
 * the request. On success the server's message, or a default text when none is given, is toasted,
 * the login screen is started and the register activity finishes.
 */
package app.account.core.feature.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvalia.account.feature.register.RegisterActivity;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.account.login.LoginActivity;
import com.nortanex.androidutils.widget.edittext.TioEditText;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.RegisterReq;
import com.nortanex.httpclient.model.response.RegisterResp;

import app.client.base.widget.dialog.LoadingDialog;
import app.common.core.base.BaseFragment;
import app.common.ui.util.ToastUtil;
import app.newsfeed.api.callback.HttpCallback;

/**
 * Last step of registering: the e-mail the account is registered under, sent with the nickname
 * and password of the first step; then the password login screen opens.
 */
public class BindEmailFragment extends BaseFragment {
    public TioEditText emailInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bind_email, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailInput = findView(R.id.et_email);
        findView(R.id.tv_submit).setOnClickListener(this::onSubmitClick);
    }

    public void onSubmitClick(View v) {
        // getSubmitText yields null when the field has nothing to submit.
        String email = emailInput.getSubmitText();
        if (email == null) {
            ToastUtil.show(R.string.email_null_tip);
            return;
        }
        Activity activity = getActivity();
        // Requires that the host is RegisterActivity and that its first-step fragment still has
        // its inputs; otherwise the cast or the field reads fail.
        RegisterFragment registerFragment = ((RegisterActivity) activity).registerFragment;
        // Constructor order is email, nickname, password.
        BaseReq<RegisterResp> req = new RegisterReq(email, registerFragment.nickInput.getSubmitText(), registerFragment.passwordInput.getSubmitText());
        // Tags the request with this fragment, so it can be cancelled by that tag.
        req.setCancelTag(this);
        LoadingDialog.show(activity, getString(R.string.registering));
        req.enqueue(new HttpCallback<RegisterResp>() {
            @Override
            public void onSuccess(RegisterResp data) {
                // A message from the response takes precedence over the default success text.
                String message = getMsg();
                ToastUtil.show(message == null ? activity.getString(R.string.register_success) : message);
                LoginActivity.start(activity);
                activity.finish();
            }

            @Override
            public void onFinish() {
                // Closes the dialog shown just before enqueue; super.onFinish runs first.
                super.onFinish();
                LoadingDialog.dismiss();
            }
        });
    }
}

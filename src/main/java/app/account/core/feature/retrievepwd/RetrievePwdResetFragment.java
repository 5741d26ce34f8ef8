/*
 * Final step of a password reset: the new password is typed twice, checked for presence and
 * equality, then sent in a ResetPwdReq together with the account and verify code that newInstance
 * stored in the arguments. A loading dialog covers the request. Success toasts, opens the login
 * screen and finishes the activity. Errors pass through onError, which turns a negative numeric
 * code into readable text before showing it.
 */
package app.account.core.feature.retrievepwd;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.account.login.LoginActivity;
import com.nortanex.androidutils.widget.edittext.TioEditText;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.ResetPwdReq;

import app.client.base.widget.dialog.LoadingDialog;
import app.common.core.base.BaseFragment;
import app.common.ui.util.ToastUtil;
import app.newsfeed.api.callback.HttpCallback;
import app.utils.ErrorMessages;

/**
 * Last step of retrieving a password: the new password, sent with the account and its code.
 */
public class RetrievePwdResetFragment extends BaseFragment {
    public TioEditText pwdInput;
    public TioEditText pwdConfirmInput;

    /**
     * The keys KEY_ACCOUNT and KEY_VERIFY are read back in onSubmitClick, so instances must be
     * created here for the request to carry both values.
     */
    public static RetrievePwdResetFragment newInstance(String account, String verify) {
        RetrievePwdResetFragment fragment = new RetrievePwdResetFragment();
        Bundle args = new Bundle();
        args.putString("KEY_ACCOUNT", account);
        args.putString("KEY_VERIFY", verify);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_retrieve_pwd_reset, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pwdInput = findView(R.id.et_pwd);
        pwdConfirmInput = findView(R.id.et_pwdConfirm);
        findView(R.id.tv_submit).setOnClickListener(this::onSubmitClick);
    }

    public void onSubmitClick(View v) {
        String pwd = pwdInput.getSubmitText();
        if (pwd == null) {
            ToastUtil.show(R.string.pwd_null_tip);
            return;
        }
        // pwd is already known to be non-null, so a null confirmation simply counts as a mismatch.
        if (!pwd.equals(pwdConfirmInput.getSubmitText())) {
            ToastUtil.show(R.string.pwd_not_match);
            return;
        }
        Activity activity = getActivity();
        // Both values come from the arguments set in newInstance.
        BaseReq<Void> req = new ResetPwdReq(getArguments().getString("KEY_ACCOUNT"), getArguments().getString("KEY_VERIFY"), pwd);
        // Tags the request with this fragment, so it can be cancelled by that tag.
        req.setCancelTag(this);
        LoadingDialog.show(activity, getString(R.string.loading));
        req.enqueue(new HttpCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                ToastUtil.show(R.string.reset_pwd_success);
                LoginActivity.start(activity);
                activity.finish();
            }

            @Override
            public void onError(String msg) {
                // A negative code is shown as its text, other messages as they are.
                try {
                    // Example: "-3" parses to -3 and is replaced by ErrorMessages text; "5" parses
                    // but is not negative, so "5" is shown; a non-numeric or null msg throws
                    // NumberFormatException and is shown unchanged.
                    int code = Integer.parseInt(msg);
                    if (code < 0) msg = ErrorMessages.getMessage(activity, code);
                } catch (NumberFormatException ignored) {
                }
                ToastUtil.show(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the dialog shown just before enqueue; super.onFinish runs first.
                LoadingDialog.dismiss();
            }
        });
    }
}

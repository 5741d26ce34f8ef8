/*
 * Account registration screen. onCreate binds the layout, adjusts the status bar and sets five
 * listeners. Register runs buildRequest, which checks account, nickname, password and the
 * agreement box in that order and stops at the first failure with one toast. A valid request shows
 * a loading dialog and calls ApiClient.register. A body whose isOk() is true leads to a success
 * dialog, while any other body toasts the server message, and a transport error toasts a generic
 * failure. onFinish dismisses the loading dialog. Confirming the success dialog opens
 * LoginActivity and finishes this screen. The two agreement links open pages under the API base
 * URL in a browser activity.
 */
package com.cyvalia.vinchat.feature.account.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.account.login.LoginActivity;
import com.nortanex.androidutils.feature.browser.TioBrowserActivity;
import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.RegisterReq;
import com.nortanex.httpclient.model.response.RegisterResp;

import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.ApiCallback;
import app.common.ui.util.ToastUtil;
import app.common.ui.util.widget.dialog.MessageDialog;
import app.client.base.widget.dialog.LoadingDialog;
import app.core.BaseActivity;
import app.databinding.RegisterBinding;


/**
 * description ：注册界面
 * <p>
 */
@Deprecated
public class RegisterActivity extends BaseActivity {

    /**
     * 启动Activity：注册
     */
    public static void startWithClearTask(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing RegisterActivity in the task receives the
        // intent instead of being recreated. No NEW_TASK flag is added, so the caller must be an
        // Activity, as LoginActivity is.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 显示注册成功对话框
     */
    public static void showRegisterSuccess(RegisterActivity activity, Context context, RegisterReq regReq, String message) {
        // Static forwarder to the instance method; it adds no logic of its own.
        activity.showSuccessDialog(context, regReq, message);

    }

    /**
     * ***************的成员变量*********************
     */
    public RegisterBinding binding;

    /**
     * onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tio_register_activity);

        // 透明状态栏
        transparentStatusBar();
        setStatusBarLightMode(false);
        addMarginTopEqualStatusBarHeight(binding.topView);

        initListeners();
    }

    /**
     * 初始化监听
     */
    public final void initListeners() {
        binding.registerButton.setOnClickListener(this::onRegisterClick);
        binding.loginButton.setOnClickListener(this::onLoginClick);
        binding.userAgreementView.setOnClickListener(this::onUserAgreementClick);
        binding.privacyPolicyView.setOnClickListener(this::onPrivacyPolicyClick);
        binding.agreeLayout.setOnClickListener(this::onAgreeCheckClick);
    }

    /**
     * 注册点击事件
     */
    private void onRegisterClick(View view) {
        // The view's context is kept and later used both to show the success dialog and to start
        // login.
        doRegister(view.getContext());
    }

    /**
     * 登录点击事件
     */
    private void onLoginClick(View view) {
        LoginActivity.start(this);
        // Finishing after the start keeps Back on the login screen from returning here.
        finish();
    }

    /**
     * 用户协议点击
     */
    private void onUserAgreementClick(View view) {
        // The page path is appended to ApiClient.getBaseUrl(), so the link follows whatever base
        // URL is configured.
        TioBrowserActivity.start(this, ApiClient.getBaseUrl() + "/appinsert/useragreement.html");
    }

    /**
     * 隐私协议点击
     */
    private void onPrivacyPolicyClick(View view) {
        TioBrowserActivity.start(this, ApiClient.getBaseUrl() + "/appinsert/privacy.html");
    }

    /**
     * 同意协议点击
     */
    private void onAgreeCheckClick(View view) {
        // Tapping anywhere in the layout flips the checkbox.
        binding.agreeCheck.setChecked(!binding.agreeCheck.isChecked());
    }

    /**
     * doRegister
     */
    public final void doRegister(Context context) {
        RegisterReq regReq = buildRequest();
        if (regReq == null) {
            return;
        }

        // Shown only after validation passes; onFinish dismisses it whatever the outcome.
        LoadingDialog.show(this, getString(R.string.registering));
        ApiClient.register(this, regReq, new ApiCallback<BaseResp<RegisterResp>>() {

            @Override
            public void onError(Response<BaseResp<RegisterResp>> response) {
                super.onError(response);
                // The generic register_fail text is shown, not details from the response.
                ToastUtil.show(getString(R.string.register_fail));
            }

            @Override
            public void onSuccess(Response<BaseResp<RegisterResp>> response) {
                BaseResp<RegisterResp> body = response.body();
                String message = body.getMsg();
                // isOk() decides between the success dialog and a toast of the server message.
                if (body.isOk()) {
                    // A null message is replaced by register_success; a server text such as "done"
                    // is shown as is.
                    RegisterActivity.showRegisterSuccess(RegisterActivity.this, context, regReq, message == null ? getString(R.string.register_success) : message);
                } else {
                    ToastUtil.show(message);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the loading dialog never stays open.
                LoadingDialog.dismiss();
            }
        });
    }

    /**
     * buildRequest
     */
    public final RegisterReq buildRequest() {
        // A null account stops here before the nickname is read, so only the first failing field
        // gets a toast.
        String account = binding.accountInput.getSubmitText();
        if (account == null) {
            ToastUtil.show(getString(R.string.account_null_tip));
            return null;
        }

        String nick = binding.nickInput.getSubmitText();
        if (nick == null) {
            ToastUtil.show(getString(R.string.nick_null_tip));
            return null;
        }

        String password = binding.passwordInput.getSubmitText();
        if (password == null) {
            ToastUtil.show(getString(R.string.pwd_null_tip));
            return null;
        }

        // The agreement is checked last; filled fields with an unticked box give only the
        // agree_policy toast.
        if (!binding.agreeCheck.isChecked()) {
            ToastUtil.show(getString(R.string.agree_policy));
            return null;
        }

        return new RegisterReq(account, nick, password);
    }

    /**
     * showSuccessDialog
     */
    public final void showSuccessDialog(Context context, RegisterReq regReq, String message) {
        // The dialog is shown in the context passed in from the click.
        MessageDialog dialog = new MessageDialog(message, Gravity.START,
                (view, shownDialog) -> onSuccessDialogConfirm(context, view, shownDialog));
        dialog.show(context);
    }

    /**
     * 注册成功后对话框确认事件
     */
    private void onSuccessDialogConfirm(Context context, View view, MessageDialog dialog) {
        // LoginActivity.start adds NEW_TASK only when this context is not an Activity.
        LoginActivity.start(context);
        finish();
        dialog.dismiss();
    }

}

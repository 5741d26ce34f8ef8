/*
 * Password retrieval by account. The submit button runs requestRetrievePwd, which builds a request
 * from the account field, shows a loading dialog and calls ApiClient.retrievePwd. The dialog is
 * dismissed in onFinish. An error is toasted, and success goes through the static showResult to
 * showResultDialog. Confirming that dialog opens LoginActivity and finishes this screen.
 */
package com.cyvalia.vinchat.feature.account.pwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.account.login.LoginActivity;
import com.nortanex.httpclient.model.request.RetrievePwdReq;

import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;
import app.common.ui.util.ToastUtil;
import app.common.ui.util.widget.dialog.MessageDialog;
import app.client.base.widget.dialog.LoadingDialog;
import app.core.BaseActivity;
import app.databinding.FindPasswordBinding;

/**
 * description ：找回密码界面
 * <p>
 */
@Deprecated
public class RetrievePwdActivity extends BaseActivity {

    /**
     * 启动Activity
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RetrievePwdActivity.class));
    }

    /**
     * 显示找回密码结果
     */
    public static void showResult(RetrievePwdActivity activity, String message, RetrievePwdReq reqBean) {
        // Static forwarder to the instance method; it adds no logic of its own.
        activity.showResultDialog(message, reqBean);
    }

    /**
     * ********的成员变量********
     */
    public FindPasswordBinding binding;

    /**
     * onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tio_retrieve_pwd_activity);

        // 透明状态栏
        transparentStatusBar();
        setStatusBarLightMode(false);
        // Shifts the back button below the transparent status bar.
        addMarginTopEqualStatusBarHeight(binding.ivBackBtn);

        initListeners();
    }

    /**
     * 初始化监听
     */
    public final void initListeners() {
        binding.ivBackBtn.setOnClickListener(this::onBackClick);
        binding.buttonFind.setOnClickListener(this::onSubmitClick);
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        // Closes the host activity returned by the base class.
        getHostActivity().finish();
    }

    /**
     * 提交
     */
    private void onSubmitClick(View view) {
        requestRetrievePwd();
    }

    /**
     * 请求找回密码
     */
    public final void requestRetrievePwd() {
        RetrievePwdReq reqBean = buildRequest();
        // A null request means validation failed and buildRequest has already shown a toast.
        if (reqBean == null) {
            return;
        }

        // Shown before the request. It is dismissed in onFinish, not in onError or onSuccess.
        LoadingDialog.show(this, getString(R.string.loading));
        ApiClient.retrievePwd(reqBean, new HttpCallback<Void>() {
            @Override
            public void onFinish() {
                super.onFinish();
                LoadingDialog.dismiss();
            }

            @Override
            public void onError(String error) {
                ToastUtil.show(error);
            }

            @Override
            public void onSuccess(Void data) {
                // getMsg comes from the callback's base class and may be null; showResultDialog
                // then falls back to a default text.
                String message = getMsg();
                RetrievePwdActivity.showResult(RetrievePwdActivity.this, message, reqBean);
            }
        });
    }

    /**
     * 构建请求
     */
    public final RetrievePwdReq buildRequest() {
        String account = binding.editAccount.getSubmitText();
        if (account == null) {
            ToastUtil.show(getString(R.string.account_null_tip));
            return null;
        }

        RetrievePwdReq reqBean = new RetrievePwdReq(account);
        // Tags the request with this activity.
        reqBean.setCancelTag(this);
        return reqBean;
    }

    /**
     * 显示结果对话框
     */
    public final void showResultDialog(String message, RetrievePwdReq request) {
        // A null message is replaced by the retrieve_pwd_success text.
        if (message == null) {
            message = getString(R.string.retrieve_pwd_success);
        }
        // 手动创建对话框
        MessageDialog dialog = new MessageDialog(message, Gravity.START, (view, messageDialog) -> {
            // Login is started before this screen finishes, and the dialog is dismissed last.
            LoginActivity.start(RetrievePwdActivity.this);
            finish();
            messageDialog.dismiss();
        });
        dialog.show(this);
    }
}

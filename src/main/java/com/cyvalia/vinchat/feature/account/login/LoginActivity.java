/*
 * Password login screen. onCreate binds the layout, makes the status bar transparent, creates the
 * presenter, then initView pre-fills the account field and wires three buttons. Login is handed to
 * LoginPresenterImpl with the two input views. Register replaces this screen with
 * RegisterActivity, while forgot-password opens RetrievePwdActivity on top of it. onNewIntent
 * reruns initView so a reused instance refills the account, and onDestroy detaches the presenter
 * and unbinds.
 */
package com.cyvalia.vinchat.feature.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.account.pwd.RetrievePwdActivity;
import com.cyvalia.vinchat.feature.account.register.RegisterActivity;

import app.login.LoginPresenterImpl;
import app.login.LoginView;
import app.client.main.store.TokenStore;
import app.core.BaseActivity;
import app.databinding.LoginBinding;

/**
 * description ：登录界面
 * <p>
 */
@Deprecated
public class LoginActivity extends BaseActivity implements LoginView {

    /**
     * *****命名空间内的成员*****
     */
    public LoginBinding      binding;
    /**
     * Created in onCreate after the binding; the login listener set in initView depends on it.
     */
    public LoginPresenterImpl presenter;

    /**
     * 启动Activity：登录
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP removes any activities above an existing LoginActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Context如果不是Activity，那么就需要为Intent增加标识：Intent.FLAG_ACTIVITY_NEW_TASK，
        // 否则会报错android.util.AndroidRuntimeException: Calling startActivity from outside of an Activity context
        // requires the FLAG_ACTIVITY_NEW_TASK flag. Is this really what you want?
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tio_login_activity);

        // 透明状态栏
        transparentStatusBar();
        setStatusBarLightMode(false);
        // Shifts emailLabel down by the status bar height so it does not sit under the transparent
        // bar.
        addMarginTopEqualStatusBarHeight(binding.emailLabel);

        presenter = new LoginPresenterImpl(this);
        // Must come after the binding and presenter exist, since initView uses both.
        initView();
    }

    /**
     * onNewIntent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rerunning initView refreshes the account field and sets the same listeners again,
        // replacing the old ones.
        initView();
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        // 账号
        String account = TokenStore.getToken();
        // The account field gets whatever TokenStore.getToken() returns; null leaves the field
        // unchanged.
        if (account != null) {
            binding.accountInput.setText(account);
        }

        // 登录
        binding.loginButton.setOnClickListener(this::onLoginClick);

        // 注册
        binding.registerTip.setOnClickListener(this::onRegisterClick);

        // 忘记密码
        binding.forgetPwdButton.setOnClickListener(this::onForgotPwdClick);
    }

    /**
     * 登录点击事件
     */
    private void onLoginClick(View view) {
        // The input views themselves are passed, not their text, so reading and checking the
        // values happens in the presenter.
        presenter.loginByPassword(binding.accountInput, binding.passwordInput, getHostActivity());
    }

    /**
     * 注册点击事件
     */
    private void onRegisterClick(View view) {
        RegisterActivity.startWithClearTask(this);
        // Finishing after the start keeps Back on the register screen from returning here.
        finish();
    }

    /**
     * 忘记密码点击事件
     */
    private void onForgotPwdClick(View view) {
        // No finish here, so Back from that screen returns to login.
        RetrievePwdActivity.start(this);
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into this destroyed view.
        presenter.detachView();
        binding.unbind();
    }

}

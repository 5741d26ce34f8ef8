package com.cyvalia.vinchat.feature.startup;

import android.os.Bundle;

import com.cyvalia.account.feature.login_sms.SmsLoginActivity;

import app.client.base.Navigator;
import app.core.BaseActivity;
import app.startup.StartupPresenterImpl;
import app.startup.StartupView;

/**
 * description ：启动界面
 * <p>
 * Asks for the phone permission, loads the config, then opens the login screen or the main screen.
 */
public class StartupActivity extends BaseActivity implements StartupView {

    public StartupPresenterImpl presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new StartupPresenterImpl(this);
        presenter.start();
    }

    @Override
    public void navigateToMain() {
        Navigator.getInstance().openMain(this);
    }

    @Override
    public void navigateToLogin() {
        SmsLoginActivity.start(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}

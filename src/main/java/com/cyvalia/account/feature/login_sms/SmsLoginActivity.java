/*
 * Shows the SMS login screen. init places a CountryCodeFragment into binding.container and wires
 * three text links to the password login, registration and password recovery screens. Activity
 * results go to ThirdPartyLoginView's static handler, and back presses go to the fragments first.
 */
package com.cyvalia.account.feature.login_sms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvalia.account.feature.register.RegisterActivity;
import com.cyvalia.account.feature.retrieve_pwd.RetrievePwdActivity;
import com.cyvalia.account.widget.ThirdPartyLoginView;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.account.login.LoginActivity;

import com.blankj.utilcode.util.FragmentUtils;
import app.account.core.Layouts;
import app.account.core.databinding.ActivitySmsLoginBinding;
import app.account.module.feature.phone.CountryCodeFragment;
import app.common.core.base.BaseBindingActivity;

public class SmsLoginActivity extends BaseBindingActivity<ActivitySmsLoginBinding> {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only for a non-Activity context, which Android requires when
     * starting an activity from outside an existing task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SmsLoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public final void init() {
        // Reads binding.container, so this runs only from onCreate, after super.onCreate.
        FragmentUtils.add(getSupportFragmentManager(),
                CountryCodeFragment.newInstance(), binding.container.getId());
        findViewById(R.id.tv_login_password).setOnClickListener(v -> LoginActivity.start(this));
        findViewById(R.id.tv_register).setOnClickListener(v -> RegisterActivity.start(this));
        findViewById(R.id.tv_forget_pwd).setOnClickListener(v -> RetrievePwdActivity.start(this));
    }

    @Override
    public Integer getStatusBarColor() {
        return -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the third-party login widget after the base handling, with no
        // request code filtered here.
        ThirdPartyLoginView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // dispatchBackPress returns true when a fragment consumed the back press, and only
        // otherwise does the activity handle it normally.
        if (!FragmentUtils.dispatchBackPress(getSupportFragmentManager())) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setLifecycleOwner(this);
        init();
    }

    @Override
    public int getLayoutId() {
        return Layouts.activity_sms_login;
    }

}

/*
 * Runs sign-up as two fragments that share binding.container. init adds a RegisterFragment and a
 * BindEmailFragment, then shows the register one. The two show methods hide one fragment, show the
 * other and record the choice in mode, and onActivityResult uses mode to forward each result to
 * the visible fragment only.
 */
package com.cyvalia.account.feature.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.account.core.Layouts;
import app.account.core.databinding.ActivityRegisterBinding;
import app.account.core.feature.register.BindEmailFragment;
import app.account.core.feature.register.RegisterFragment;
import app.common.core.base.BaseBindingActivity;
import app.common.core.base.BaseFragment;

public class RegisterActivity extends BaseBindingActivity<ActivityRegisterBinding> {

    public RegisterFragment registerFragment;
    public BindEmailFragment bindEmailFragment;

    // Which fragment is currently shown
    public enum Mode{
        REGISTER,
        BIND_EMAIL;
    }

    /**
     * Null until init calls showRegisterFragment. After that it is REGISTER or BIND_EMAIL,
     * matching the fragment last shown.
     */
    public Mode mode;

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    @Override
    public <T extends BaseFragment> T addFragment(T fragment) {
        // Each added fragment is tied to binding.container before the base class adds it, so both
        // steps share one area.
        fragment.setContainerId(binding.container.getId());
        return super.addFragment(fragment);
    }

    public final void init() {
        registerFragment = new RegisterFragment();
        bindEmailFragment = new BindEmailFragment();
        // Both fragments are added up front and then toggled with hide and show, so neither is
        // recreated when the user switches between them.
        addFragment(registerFragment);
        addFragment(bindEmailFragment);
        showRegisterFragment();
    }

    public void showRegisterFragment() {
        hideFragment(bindEmailFragment);
        showFragment(registerFragment);
        mode = Mode.REGISTER;
    }

    public void showBindEmailFragment() {
        hideFragment(registerFragment);
        showFragment(bindEmailFragment);
        mode = Mode.BIND_EMAIL;
    }

    @Override
    public Integer getStatusBarColor() {
        return -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that arrives before init has set mode is ignored and not forwarded.
        if(mode==null){
            return;
        }
        switch (mode) {
            case REGISTER:
                registerFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case BIND_EMAIL:
                bindEmailFragment.onActivityResult(requestCode,resultCode,data);
                break;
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
        return Layouts.activity_register;
    }

}

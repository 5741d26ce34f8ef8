/*
 * Hosts a single BindPhoneFragment in the layout's container. onCreate calls init, which creates,
 * adds and shows the fragment, and the back key closes the activity only when that fragment's
 * canGoBack allows it.
 */
package com.cyvalia.account.feature.bind_phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.account.core.Layouts;
import app.account.core.databinding.ActivityBindPhoneBinding;
import app.account.core.feature.bindphone.BindPhoneFragment;
import app.common.core.base.BaseBindingActivity;
import app.common.core.base.BaseFragment;

public class BindPhoneActivity extends BaseBindingActivity<ActivityBindPhoneBinding> {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such as an application
     * context, because Android needs a task to launch into in that case.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public BindPhoneFragment bindFragment;

    @Override
    public <T extends BaseFragment> T addFragment(T fragment) {
        // Sets the container id before delegating, so the fragment is tied to binding.container
        // before the base class adds it.
        fragment.setContainerId(binding.container.getId());
        return super.addFragment(fragment);
    }

    public final void init() {
        bindFragment = new BindPhoneFragment();
        addFragment(bindFragment);
        showBindFragment();
    }

    public void showBindFragment() {
        showFragment(bindFragment);
    }

    @Override
    public Integer getStatusBarColor() {
        return -1;
    }

    @Override
    public void onBackPressed() {
        // The fragment decides whether the activity may close
        boolean canBack = bindFragment == null || bindFragment.canGoBack();
        if (canBack) {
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
        return Layouts.activity_bind_phone;
    }

}

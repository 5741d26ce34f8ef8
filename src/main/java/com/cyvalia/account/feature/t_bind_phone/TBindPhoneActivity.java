/*
 * Hosts the phone-binding screen: onCreate hands the activity to its layout binding, then init
 * adds one TBindPhoneFragment to the binding's container and shows it. Back presses are offered to
 * that fragment first.
 */
package com.cyvalia.account.feature.t_bind_phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.feature.account.Layouts;
import app.feature.account.databinding.TBindPhoneActivityBinding;
import app.feature.account.ui.tbindphone.TBindPhoneFragment;
import app.common.core.base.BaseBindingActivity;
import app.common.core.base.BaseFragment;

public class TBindPhoneActivity extends BaseBindingActivity<TBindPhoneActivityBinding> {
    /**
     * Set in init; while it is still null, back behaves normally.
     */
    public TBindPhoneFragment bindFragment;

    @Override
    public Integer getStatusBarColor() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return Layouts.tBindPhoneActivity;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TBindPhoneActivity.class);
        // A non-Activity context, such as the application, has no task to join, so Android needs
        // FLAG_ACTIVITY_NEW_TASK to start the activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The fragment can veto back: canGoBack returning false leaves the activity open.
        boolean canBack = bindFragment != null ? bindFragment.canGoBack() : true;
        if (canBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setActivity(this);

        init();
    }

    public final void init() {
        addFragment(bindFragment = new TBindPhoneFragment());
        showBindFragment();
    }

    public void showBindFragment() {
        showFragment(bindFragment);
    }

    /**
     * 绑定中间容器的id
     */
    @Override
    public <T extends BaseFragment> T addFragment(T fragment) {
        // The container id is set before the base add, so every fragment added here lands in
        // binding.container.
        fragment.setContainerId(binding.container.getId());
        return super.addFragment(fragment);
    }
}

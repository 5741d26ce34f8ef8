/*
 * Runs password recovery as three steps in binding.container. init shows RetrievePwdFragment,
 * showVerifyStep swaps in a verification fragment for the given account, and showResetStep swaps
 * in a reset fragment built from the account and the verification value.
 */
package com.cyvalia.account.feature.retrieve_pwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.account.core.Layouts;
import app.account.core.databinding.ActivityRetrievePwdBinding;
import app.account.main.feature.retrievepwd.RetrievePwdFragment;
import app.account.core.feature.retrievepwd.RetrievePwdResetFragment;
import app.account.core.feature.retrievepwd.RetrievePwdVerifyFragment;
import app.common.core.base.BaseBindingActivity;
import app.common.core.base.BaseFragment;

public class RetrievePwdActivity extends BaseBindingActivity<ActivityRetrievePwdBinding> {

    public static void start(Context context) {
        // Adds NEW_TASK only when the context is not an Activity, because Android requires it in
        // that case.
        Intent intent=new Intent(context,RetrievePwdActivity.class);
        if(!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public final void init(){

        showFirstStep();
    }

    public void showFirstStep(){
        replaceFragment(new RetrievePwdFragment());
    }

    @Override
    public <T extends BaseFragment> void replaceFragment(T fragment) {
        // Sets the container id before the base replacement, so every step lands in
        // binding.container.
        fragment.setContainerId(binding.container.getId());
        super.replaceFragment(fragment);
    }

    public void showVerifyStep(String account){
        replaceFragment(RetrievePwdVerifyFragment.newInstance(account));
    }

    /**
     * Passes the account and verification value gathered in the earlier steps into the reset
     * fragment's factory.
     */
    public void showResetStep(String account, String verify){
        replaceFragment(RetrievePwdResetFragment.newInstance(account,verify));
    }

    @Override
    public Integer getStatusBarColor() {
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setLifecycleOwner(this);
        init();
    }

    @Override
    public int getLayoutId() {
        return Layouts.activity_retrieve_pwd;
    }
}

/*
 * Walks the user through a paged phone number change. onCreate creates a ModifyPhonePresenter with
 * this activity as its view and asks it to show the modify tip, and the displayTip callback builds
 * the pager. Pages move only through code, forward through showNextPage and backward through
 * onBackPressed. The presenter is detached in onDestroy.
 */
package com.cyvalia.account.feature.phone_modify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.account.core.Layouts;
import app.account.core.databinding.ActivityModifyPhoneBinding;
import app.account.module.feature.modify.ModifyPhonePagerAdapter;
import app.account.module.feature.modify.ModifyPhonePresenter;
import app.account.module.feature.modify.ModifyPhoneView;
import app.client.base.widget.dialog.LoadingDialog;
import app.common.core.base.BaseTitleBarActivity;

public class ModifyPhoneActivity extends BaseTitleBarActivity<ActivityModifyPhoneBinding> implements ModifyPhoneView {

    public ModifyPhonePresenter phoneController;

    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyPhoneActivity.class);
        context.startActivity(intent);
    }

    public ModifyPhonePagerAdapter pagerAdapter;

    @Override
    public void displayTip() {
        // pagerAdapter is created only here, and both onBackPressed and showNextPage read it, so
        // they assume displayTip has already run.
        pagerAdapter = new ModifyPhonePagerAdapter(getSupportFragmentManager());
        // Keeping every page offscreen means no step fragment is destroyed while the user moves
        // between steps. Swiping is switched off so that only code changes the page.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setScrollEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneController = new ModifyPhonePresenter(this);
        phoneController.showModifyTip();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        phoneController.detachView();
    }

    @Override
    public View getTitleBarView() {
        return binding.titleBar;
    }

    @Override
    public Integer getStatusBarColor() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return Layouts.activity_modify_phone;
    }

    @Override
    public void onBackPressed() {
        // With three pages, back on page 2 (the last) only dismisses the loading dialog and stays
        // put, back on page 1 returns to page 0, and back on page 0 closes the activity.
        int curPosition = binding.viewPager.getCurrentItem();
        if (curPosition == pagerAdapter.getCount() - 1) {
            LoadingDialog.dismiss();
        } else if (curPosition > 0 && curPosition < pagerAdapter.getCount() - 1) {
            binding.viewPager.setCurrentItem(curPosition - 1);
        } else {
            super.onBackPressed();
        }
    }

    public void showNextPage() {
        int curPosition = binding.viewPager.getCurrentItem();
        // Stops at the last page, so with three pages a call on page 2 does nothing.
        if (curPosition < pagerAdapter.getCount() - 1) {
            binding.viewPager.setCurrentItem(curPosition + 1);
        }
    }
}

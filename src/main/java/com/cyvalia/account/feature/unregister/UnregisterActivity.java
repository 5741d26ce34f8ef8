/*
 * Opens the account-unregistration screen: onCreate places a new UnregisterFragment into the
 * binding's container, and the binding's statusBar view is handed to the base class.
 */
package com.cyvalia.account.feature.unregister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.FragmentUtils;

import app.feature.account.Layouts;
import app.feature.account.databinding.UnregisterActivityBinding;
import app.feature.account.ui.unregister.UnregisterFragment;
import app.newsfeed.ui.base.BaseContainerActivity;

public class UnregisterActivity extends BaseContainerActivity<UnregisterActivityBinding> {
    @Override
    public Integer getStatusBarColor() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return Layouts.unregisterActivity;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UnregisterActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // newInstance builds the fragment; nothing from this activity's intent is passed to it.
        UnregisterFragment fragment = UnregisterFragment.newInstance();
        FragmentUtils.add(getSupportFragmentManager(), fragment, binding.container.getId());
    }

    @Override
    public View getStatusBarView() {
        // Returned to the base class as the status bar view.
        return binding.statusBar;
    }
}

/*
 * Hosts a full-screen call screen whose behaviour is driven by a CallFeaturePresenter. It is
 * launched in one of three ways, each storing a different serializable extra in the intent. The
 * getters expose those extras, the inflated binding and fragment placement to the presenter
 * through the CallFeatureView interface. Activity results and permission results go to the base
 * class first, then to the presenter.
 */
package com.cyvalia.webrtc.webrtc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.nortanex.imclient.model.body.webrtc.WxCallOU_CallNtf;

import app.module.call.R;
import app.call.dispatch.CallFeaturePresenter;
import app.call.dispatch.CallFeatureView;
import app.databinding.layout.TioCallActivityBinding;

import androidx.databinding.DataBindingUtil;

import app.common.ui.util.WindowHelper;
import app.rtc.call.ui.model.CallInfo;
import app.rtc.call.ui.model.CallNotify;
import app.lib.android.activity.ActivityContext;
import app.common.core.base.BaseFragment;
import app.base.util.permission.PermissionUtils;

/**
 * 音视频拨打和通知页面
 */
public class CallActivity extends ActivityContext implements CallFeatureView {
    // start call activity (notification)
    public static void startWithCallNtf(Context context, CallNotify callNotify) {
        // Only "call_ntf" is set, so for this launch getCallRequest and getJitsiNotify return
        // null.
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("call_ntf", callNotify);
        launch(context, intent);
    }

    // start call activity (request)
    public static void startWithCallReq(Context context, CallInfo callInfo) {
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("call_req", callInfo);
        launch(context, intent);
    }

    // start call activity (ou call notification)
    public static void startWithOuCallNtf(Context context, WxCallOU_CallNtf ntf) {
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra("call_ou_ntf", ntf);
        launch(context, intent);
    }

    public static void launch(Context context, Intent intent) {
        // 解决 Calling startActivity from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The flag is added before startActivity, since it must already be on the intent when the
        // activity is started.
        context.startActivity(intent);
    }

    public CallFeaturePresenter callPresenter;
    public Boolean cachedPermission = null;
    public TioCallActivityBinding binding;

    @Override
    public CallInfo getCallRequest() {
        // Returns null when the activity was started through either of the other two start
        // methods.
        return (CallInfo) getIntent().getSerializableExtra("call_req");
    }

    @Override
    public CallNotify getCallNotify() {
        return (CallNotify) getIntent().getSerializableExtra("call_ntf");
    }

    @Override
    public WxCallOU_CallNtf getJitsiNotify() {
        return (WxCallOU_CallNtf) getIntent().getSerializableExtra("call_ou_ntf");
    }

    @Override
    public TioCallActivityBinding getBinding() {
        return binding;
    }

    @Override
    public void onBackPressed() {
        // disable
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This needs callPresenter to be non-null, which holds once onCreate has run.
        callPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background and full-screen mode are set before the content view is inflated.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        WindowHelper.setStatusBarDark(this, false);
        WindowHelper.setFullScreen(this);

        // binder bind
        binding = DataBindingUtil.setContentView(this, R.layout.tio_call_activity);
        // The presenter is created after setContentView, so getBinding already returns the
        // inflated binding when the presenter is constructed.
        callPresenter = new CallFeaturePresenter(this);
        // This init is paired with detachView in onDestroy. Move both together.
        callPresenter.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy relies on callPresenter having been set in onCreate.
        callPresenter.detachView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result reaches the presenter after the base activity has handled it.
        callPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean checkPermission() {
        // A null Boolean means the check has not run yet; after the first call the stored answer
        // is reused, even if the permission changes later.
        if (cachedPermission == null) {
            cachedPermission = PermissionUtils.hasCallPermission(true);
        }
        return cachedPermission;
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        // Fragment placement is delegated to the base activity's replaceFragment.
        super.replaceFragment(fragment);
    }
}

/*
 * Shows the app name, version and beta label, and delegates the update check and the packing-time
 * lookup to AboutAppPresenter. setupViews is called after super.onCreate and uses `binding` and
 * `presenter`, so both must exist by then. A click on the version button triggers the update
 * check. A long press on the version text toasts the packing time.
 */
package com.cyvalia.vinchat.feature.aboutapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.cyvalia.vinchat.R;

import app.lib.tools.app.AppInfo;
import app.common.ui.mvp.BaseMvpActivity;
import app.common.ui.util.ToastUtil;
import app.tio.core.databinding.AboutAppBinding;
import app.tio.core.feature.aboutapp.AboutAppPresenter;
import app.tio.core.feature.aboutapp.AboutAppView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;

import java.util.Locale;

/**
 * description ：关于我们界面
 */
public class AboutAppActivity extends BaseMvpActivity<AboutAppPresenter, AboutAppBinding> implements AboutAppView {

    /**
     * Plain intent with no task flags, so the caller's context must be able to start an activity
     * as it is.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutAppActivity.class));
    }

    /**
     * getHostActivity
     */
    @Override
    public FragmentActivity getHostActivity() {
        // The result of super.getActivity() is discarded; the activity itself is returned as host.
        super.getActivity();
        return this;
    }

    /**
     * createPresenter
     */
    @Override
    public AboutAppPresenter createPresenter() {
        // The presenter receives this activity as its view.
        return new AboutAppPresenter(this);
    }

    /**
     * onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    /**
     * setupViews
     */
    public final void setupViews() {
        binding.versionButton.setOnClickListener(this::onVersionClick);
        binding.versionText.setOnLongClickListener(this::onPackingTimeLongClick);
        // Formatted with the default locale, which the application's onCreate may have replaced
        // with the saved language. The two %s take AppUtils.getAppName() and the version name, followed by the
        // beta label, giving for example "X v 1.2.3 " plus the label.
        binding.versionText.setText(String.format(Locale.getDefault(),
                                                  "%s v %s " + getString(R.string.pubic_beta),
                                                  AppUtils.getAppName(),
                                                  AppInfo.getVersionName(this)));
        // Logs the current default language, which the application's onCreate replaces with the
        // saved one only on API 24 and up.
        Log.d("Default Lang:",Locale.getDefault().getLanguage());
    }

    /**
     * 监听
     */
    private void onVersionClick(View view) {
        // The update check runs in the presenter, with this activity passed as host.
        presenter.checkVersion(getHostActivity());
    }

    private boolean onPackingTimeLongClick(View view) {
        // A toast appears only for a non-empty packing time; returning false on null or empty
        // leaves the long click unconsumed.
        String packingTime = presenter.getPackingTime(view.getContext());
        if (!TextUtils.isEmpty(packingTime)) {
            ToastUtil.show(getString(R.string.packing_time) + packingTime);
            return true;
        } else {
            return false;
        }
    }

    /**
     * layoutId
     */
    @Override
    public int getLayoutId() {
        return R.layout.tio_aboutapp_activity;
    }

}

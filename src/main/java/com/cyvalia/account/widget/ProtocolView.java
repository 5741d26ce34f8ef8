/*
 * Compound view for accepting the service terms: it inflates its own layout, keeps the agreement
 * state in the observable agreed field and mirrors it to the checkbox's selected state. It also
 * opens the user agreement or privacy page in an in-app browser.
 */
package com.cyvalia.account.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.nortanex.androidutils.feature.browser.TioBrowserActivity;

import app.feature.account.Layouts;
import app.feature.account.databinding.ProtocolViewBinding;
import app.newsfeed.api.ApiClient;
import app.common.base.utils.ClickUtils;

/**
 * 服务条款
 */
public class ProtocolView extends RelativeLayout {
    public ProtocolViewBinding binding;
    /**
     * Starts false; toggleAgreed is the only method here that changes it.
     */
    public final ObservableField<Boolean> agreed = new ObservableField<>(false);

    public ProtocolView(Context context) {
        super(context);
        initView(context);
    }

    public ProtocolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProtocolView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private Activity getActivity() {
        // The context must be an Activity, otherwise this cast throws ClassCastException when a
        // link is opened.
        return (Activity) getContext();
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, Layouts.protocolView, this, true);
        // Passes this view to the binding's view variable.
        binding.setView(this);
        binding.agreeCheckBox.setSelected(agreed.get());
    }


    /**
     * 点击同意协议输入框
     */
    public void toggleAgreed(View view) {
        // The new value comes from the checkbox, not from agreed: an unselected box gives agreed
        // true and the box is then selected; a second tap reverses both.
        agreed.set(!binding.agreeCheckBox.isSelected());
        binding.agreeCheckBox.setSelected(agreed.get());
    }

    /**
     * 用户协议
     */
    public void openUserAgreement(View view) {
        if (!ClickUtils.checkClickEvent(view)) {
            return;
        }
        // The page address is the API base URL with the path appended; the click check runs first
        // and can drop the tap.
        TioBrowserActivity.start(getActivity(), ApiClient.getBaseUrl() + "/appinsert/useragreement.html");
    }

    /**
     * 隐私协议
     */
    public void openPrivacy(View view) {
        if (!ClickUtils.checkClickEvent(view)) {
            return;
        }
        TioBrowserActivity.start(getActivity(), ApiClient.getBaseUrl() + "/appinsert/privacy.html");
    }

    public ProtocolViewBinding getBinding() {
        return binding;
    }
}

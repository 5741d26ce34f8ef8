/*
 * Collects a phone number, an SMS code and a password, and passes them to BindPhoneController,
 * which answers through the BindPhoneView callbacks here. Tapping get-code asks the controller to
 * send a code to the entered phone. On onSmsSent the button is disabled and the controller runs a
 * 60-second countdown whose ticks relabel the button and whose end re-enables it. Submit sends
 * code, phone and password, and success shows a toast and closes the hosting activity. The
 * controller is created in onViewCreated and detached in onDestroyView, so it lives only as long
 * as the views.
 */
package app.account.core.feature.bindphone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

import app.bindphone.BindPhoneController;
import app.bindphone.BindPhoneView;
import app.common.core.base.BaseFragment;
import app.common.ui.util.ToastUtil;

/**
 * Bind a phone to the account: phone, SMS code (captcha first), password.
 */
public class BindPhoneFragment extends BaseFragment implements BindPhoneView {
    public BindPhoneController controller;
    public EditText etPhone;
    public EditText etCode;
    public EditText etPassword;
    public TextView tvGetCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bind_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etPhone = view.findViewById(R.id.et_phone);
        etCode = view.findViewById(R.id.et_code);
        etPassword = view.findViewById(R.id.et_password);
        tvGetCode = view.findViewById(R.id.tv_getCode);
        // Built after the views are found, because the click handlers below read them through the
        // controller's callbacks.
        controller = new BindPhoneController(this);
        // The phone is trimmed; an empty string is passed on unchanged, so any emptiness check
        // lies with the controller.
        tvGetCode.setOnClickListener(v -> controller.requestSmsCode(getActivity(), etPhone.getText().toString().trim()));
        // Arguments go in the order code, phone, password; the password is not trimmed, so any
        // spaces stay part of it.
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> controller.submitBind(
                etCode.getText().toString().trim(),
                etPhone.getText().toString().trim(),
                etPassword.getText().toString()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the controller created in onViewCreated.
        controller.detachView();
    }

    /**
     * Back always leaves the screen.
     */
    public boolean canGoBack() {
        return true;
    }

    @Override
    public void onBindSuccess() {
        ToastUtil.show(getString(R.string.bind_phone_success));
        getActivity().finish();
    }

    @Override
    public void onSmsSent() {
        tvGetCode.setEnabled(false);
        // 60 is the countdown length in seconds; each tick's text comes from onCountdownTick.
        controller.startCountdown(60);
    }

    @Override
    public void onCountdownTick(int secondsLeft) {
        tvGetCode.setText(getString(R.string.sms_countdown, secondsLeft));
    }

    @Override
    public void onCountdownEnd() {
        tvGetCode.setEnabled(true);
        tvGetCode.setText(R.string.get_sms_code);
    }
}

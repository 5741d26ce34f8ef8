/*
 * Second login step: the user enters the SMS code, plus an old phone number when the login code
 * argument is 1, and then logs in through LoginPresenterImpl. The phone and the login code arrive
 * as fragment arguments from newInstance. On creation, and again through refresh, it shows or
 * hides the old-phone field and starts the resend countdown, passing itself as the listener;
 * onCountdownTick and onCountdownEnd update the resend text. Pressing back returns to
 * CountryCodeFragment.
 */
package app.account.module.feature.phone;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;

import app.account.module.Layouts;
import app.account.module.Strings;
import app.account.module.databinding.FragmentPhoneVerifyBinding;
import app.login.CountdownListener;
import app.login.LoginPresenterImpl;
import app.login.OtpSentListener;
import app.login.LoginView;
import app.push.PushManager;
import app.common.base.fragment.BaseBindingFragment;
import app.common.base.utils.ClickUtils;
import app.common.ui.util.ToastUtil;
import app.common.http.utils.ClientInfoUtils;
import com.blankj.utilcode.util.FragmentUtils;

import java.util.Locale;

public class PhoneVerifyFragment extends BaseBindingFragment<FragmentPhoneVerifyBinding> implements LoginView, FragmentUtils.OnBackClickListener, CountdownListener, OtpSentListener {
    /**
     * Must be created before refresh, which already needs it to start the countdown.
     */
    public LoginPresenterImpl presenter;

    // 验证码
    public final ObservableField<String> codeInput = new ObservableField<>("");
    // 老手机号
    public final ObservableField<String> oldPhoneInput = new ObservableField<>("");
    // 是否正在发送验证码
    public final ObservableField<Boolean> sendingFlag = new ObservableField<>(false);

    /**
     * The phone and login code are stored under KEY_PHONE and KEY_CODE and read back by
     * getPhoneArg and getCodeType.
     */
    public static PhoneVerifyFragment newInstance(String phone, int logincode) {
        PhoneVerifyFragment fragment = new PhoneVerifyFragment();
        Bundle args = new Bundle();
        args.putString("KEY_PHONE", phone);
        args.putInt("KEY_CODE", logincode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Integer getStatusBarColor() {
        return Color.parseColor("#DBEAFF");
    }

    @Override
    public View getContentView() {
        return binding.layoutContent;
    }

    @Override
    public Boolean isStatusBarLight() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return Layouts.fragment_phone_verify;
    }

    /**
     * 刷新界面
     */
    public final void refresh() {
        // Reuses onSuccess, which sets the old-phone field's visibility again and starts another
        // countdown.
        onSuccess();
    }

    /**
     * 获取登录参数
     */
    public final int getCodeType() {
        // Needs the arguments set by newInstance; a missing KEY_CODE reads as 0, the value that
        // hides the old-phone field.
        return getArguments().getInt("KEY_CODE");
    }

    public final String getPhoneArg() {
        return getArguments().getString("KEY_PHONE");
    }

    /**
     * 点击下一步
     */
    public void onNextClick(View v) {
        if (!ClickUtils.checkClickEvent(v)) return;

        // 检查老手机号
        int logincode = getCodeType();
        // The old phone is required only for code 1; any other code skips this check and sends an
        // empty old phone.
        if (logincode == 1 && oldPhoneInput.get().isEmpty()) {
            ToastUtil.showLong(getActivity().getString(Strings.old_phone_empty));
            return;
        }

        // 检查短信验证码
        if (codeInput.get().isEmpty()) {
            // Both fields start as empty strings, so get() returns non-null unless something sets
            // null.
            ToastUtil.showLong(getActivity().getString(Strings.code_empty));
            return;
        }

        // 老手机号
        String oldPhone = logincode == 1 ? oldPhoneInput.get() : "";
        // 客户端信息
        String clientInfo = ClientInfoUtils.getClientInfo(getContext());
        // The push registration id is sent as the client id.
        String clientId = PushManager.getInstance().getRegistrationId();
        // 包名
        String packageName = getHostActivity().getPackageName();

        // The phone comes from the fragment arguments, not from input on this screen.
        presenter.loginWithOtp(getPhoneArg(), codeInput.get(),
                clientInfo, clientId, packageName, oldPhone,
                getHostActivity());
    }

    /**
     * 点击重发验证码
     */
    public void onResendClick(View v) {
        if (!ClickUtils.checkClickEvent(v)) return;

        String clientInfo = ClientInfoUtils.getClientInfo(getContext());
        // A resend reuses the phone argument and passes this fragment as the listener.
        presenter.resendOtp(getHostActivity(), getPhoneArg(), clientInfo, this, getHostActivity());
    }

    @Override
    public void onSuccess() {
        // Code 0 hides the old-phone field, and any other value, not only 1, shows it.
        if (getCodeType() == 0) {
            binding.layoutOldPhone.setVisibility(View.GONE);
        } else {
            binding.layoutOldPhone.setVisibility(View.VISIBLE);
        }
        presenter.startCountdown(this);
    }

    //region 点击返回键

    @Override
    public boolean onBackClick() {
        // 跳转到上一个页面
        FragmentUtils.replace(this, CountryCodeFragment.newInstance());
        // Returns true to report the back press as handled after swapping in a new
        // CountryCodeFragment.
        return true;
    }

    //endregion

    //region 销毁

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.setLifecycleOwner(this);
        binding.setFragment(this);
        presenter = new LoginPresenterImpl(this);
        // refresh runs last because onSuccess uses both the binding and the presenter.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    //endregion

    @Override
    public void onCountdownTick(int countdownNumber) {
        sendingFlag.set(true);
        // For 30 the text is the resend string followed by " (30s)"; the sending flag is set on
        // every tick.
        binding.tvResend.setText(String.format(Locale.getDefault(), getActivity().getString(Strings.resend_code) + " (%ds)", countdownNumber));
    }

    @Override
    public void onCountdownEnd() {
        // Clears the flag and restores the get-code text once the countdown ends.
        sendingFlag.set(false);
        binding.tvResend.setText(getActivity().getString(Strings.get_code));
    }

}

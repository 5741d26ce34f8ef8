/*
 * Screen for the first step of changing the phone. It shows the current phone, lets the user
 * request an SMS code and submits that code. Input lives in ObservableFields that are exposed to
 * the layout through setFragment, and all requests go through a NewPhonePresenter created in
 * onActivityCreated. The presenter calls back through SmsView to set the tip, to drive the
 * send-button countdown and to move the host activity to its next page, while applyStepStyle
 * styles the three-step indicator.
 */
package app.account.module.feature.modify.sms;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.cyvalia.account.feature.phone_modify.ModifyPhoneActivity;

import app.account.module.Drawables;
import app.account.module.Layouts;
import app.account.module.Strings;
import app.account.module.databinding.FragmentOldPhoneVerifyBinding;
import app.common.base.fragment.BaseBindingFragment;
import app.common.base.utils.ClickUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.Locale;

public class OldPhoneVerifyFragment extends BaseBindingFragment<FragmentOldPhoneVerifyBinding> implements SmsView {

    /**
     * Created in onActivityCreated; the click handlers and onDestroyView expect it to be set.
     */
    public NewPhonePresenter presenter;
    // 老手机号
    public final ObservableField<String> phoneInput = new ObservableField<>("");
    // 验证码
    public final ObservableField<String> codeInput = new ObservableField<>("");
    // 是否正在发送验证码
    public final ObservableField<Boolean> sendingFlag = new ObservableField<>(false);

    @Override
    public int getLayoutId() {
        return Layouts.fragment_old_phone_verify;
    }

    @Override
    public void displayTip() {
        binding.tvTip.setText("更换手机号需要输入当前手机号验证码当前手机号为：");
        // Marks step 1 as current; showCurrentPhone replaces this tip text once the phone is
        // known.
        applyStepStyle(1);
    }

    /**
     * 点击下一步
     */
    public void onChangePhoneClick(View view) {
        // Returns early when ClickUtils.checkClickEvent rejects the click, so no request is made.
        if (!ClickUtils.checkClickEvent(view)) return;
        // Sends the fields as they are; the presenter shows a toast for an empty phone or code.
        presenter.submitNewPhone(phoneInput.get(), codeInput.get());
    }

    /**
     * 点击获取验证码
     */
    public void onGetCodeClick(View view) {
        if (!ClickUtils.checkClickEvent(view)) return;
        // The phone field holds the full, unmasked number set by showCurrentPhone.
        presenter.sendCodeToPhone(getActivity(), phoneInput.get());
    }

    @Override
    public void resetSendButton() {
        // Called when the countdown ends; it clears the sending flag that each tick sets.
        sendingFlag.set(false);
        binding.tvGetCode.setText("获取验证码");
    }

    /**
     * Step n gets the current icon, earlier steps get the done icon and later steps the pending
     * icon. Connector lines before step n take one color and the rest take another, and only step
     * n's label gets a distinct text color. Values other than 1, 2 or 3 leave the indicator
     * unchanged.
     */
    public final void applyStepStyle(int step) {
        if (step == 1) {
            binding.ivStep1.setImageResource(Drawables.ic_step_current);
            binding.ivStep2.setImageResource(Drawables.ic_step_pending);
            binding.ivStep3.setImageResource(Drawables.ic_step_pending);
            binding.lineStep1.setBackgroundColor(Color.parseColor("#F1F1F1"));
            binding.lineStep2.setBackgroundColor(Color.parseColor("#F1F1F1"));
            binding.tvStep1.setTextColor(Color.parseColor("#333333"));
            binding.tvStep2.setTextColor(Color.parseColor("#888888"));
            binding.tvStep3.setTextColor(Color.parseColor("#888888"));
        } else if (step == 2) {
            binding.ivStep1.setImageResource(Drawables.ic_step_done);
            binding.ivStep2.setImageResource(Drawables.ic_step_current);
            binding.ivStep3.setImageResource(Drawables.ic_step_pending);
            binding.lineStep1.setBackgroundColor(Color.parseColor("#AFCFFF"));
            binding.lineStep2.setBackgroundColor(Color.parseColor("#F1F1F1"));
            binding.tvStep1.setTextColor(Color.parseColor("#888888"));
            binding.tvStep2.setTextColor(Color.parseColor("#333333"));
            binding.tvStep3.setTextColor(Color.parseColor("#888888"));
        } else if (step == 3) {
            binding.ivStep1.setImageResource(Drawables.ic_step_done);
            binding.ivStep2.setImageResource(Drawables.ic_step_done);
            binding.ivStep3.setImageResource(Drawables.ic_step_current);
            binding.lineStep1.setBackgroundColor(Color.parseColor("#AFCFFF"));
            binding.lineStep2.setBackgroundColor(Color.parseColor("#AFCFFF"));
            binding.tvStep1.setTextColor(Color.parseColor("#888888"));
            binding.tvStep2.setTextColor(Color.parseColor("#888888"));
            binding.tvStep3.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public void updateCountdown(int countdownNumber) {
        // Set on every tick, so the flag stays true for the whole countdown.
        sendingFlag.set(true);
        binding.tvGetCode.setText(String.format(Locale.getDefault(), "已发送(%ds)", countdownNumber));
    }

    @Override
    public void showCurrentPhone(String phone) {
        // A null or empty phone leaves the tip from displayTip in place and the input unchanged.
        if (TextUtils.isEmpty(phone)) return;

        // The input gets the full number before masking, so later requests use the real phone.
        phoneInput.set(phone);
        // Only 11-character numbers are masked: "12345678901" becomes "123****8901". Other lengths
        // are shown in full.
        if (phone.length() == 11) {
            phone = StringUtils.format("%s****%s", phone.substring(0, 3), phone.substring(phone.length() - 4));
        }

        SpanUtils builder = new SpanUtils();
        // Each setForegroundColor applies to the text appended just before it, so the prefix and
        // the phone get different colors.
        builder.append(getString(Strings.current_phone_prefix));
        builder.setForegroundColor(Color.parseColor("#888888"));
        builder.append(phone);
        builder.setForegroundColor(Color.parseColor("#333333"));
        binding.tvTip.setText(builder.create());
    }

    /**
     * The host activity must be a ModifyPhoneActivity, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void goToNextStep() {
        ((ModifyPhoneActivity) getActivity()).showNextPage();
    }

    //region 销毁

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.setLifecycleOwner(this);
        binding.setFragment(this);
        // The presenter must exist before loadCurrentPhone runs, because that call goes straight
        // back into this view through displayTip.
        presenter = new NewPhonePresenter(this);
        presenter.loadCurrentPhone();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching also stops the presenter's countdown timer, if one was started.
        presenter.detachView();
    }

    //endregion
}

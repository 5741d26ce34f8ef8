package app.account.module.feature.modify.newphone;

import com.cyvalia.vinchat.R;

import app.account.module.feature.modify.sms.OldPhoneVerifyFragment;

/**
 * Second modify-phone page: the same SMS steps as the first, for the new number the user types.
 */
public class NewPhoneVerifyFragment extends OldPhoneVerifyFragment {

    @Override
    public void displayTip() {
        binding.tvTip.setText(R.string.new_phone_tip);
        applyStepStyle(2);
    }

    /**
     * The current number is not filled in here: this page takes the new one.
     */
    @Override
    public void showCurrentPhone(String phone) {
    }
}

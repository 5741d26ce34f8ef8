/*
 * Second step of retrieving a password: shows which account the code was sent to, reads the
 * entered code and, if present, hands the account and code to RetrievePwdActivity to open the
 * reset step. The account travels in the arguments set by newInstance and is read back through
 * getAccount.
 */
package app.account.core.feature.retrievepwd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvalia.account.feature.retrieve_pwd.RetrievePwdActivity;
import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.edittext.TioEditText;

import app.common.core.base.BaseFragment;
import app.common.ui.util.ToastUtil;

/**
 * Second step of retrieving a password: the code the server sent to the account.
 */
public class RetrievePwdVerifyFragment extends BaseFragment {
    public TioEditText codeInput;

    /**
     * Stores the account under KEY_ACCOUNT; getAccount depends on creation through here.
     */
    public static RetrievePwdVerifyFragment newInstance(String account) {
        RetrievePwdVerifyFragment fragment = new RetrievePwdVerifyFragment();
        Bundle args = new Bundle();
        args.putString("KEY_ACCOUNT", account);
        fragment.setArguments(args);
        return fragment;
    }

    public final String getAccount() {
        return getArguments().getString("KEY_ACCOUNT");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_retrieve_pwd_verify, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tipView = findView(R.id.tv_tip);
        // The account is formatted into the verify_code_sent text, so the user sees where the code
        // went.
        tipView.setText(getString(R.string.verify_code_sent, getAccount()));
        codeInput = findView(R.id.et_code);
        findView(R.id.tv_next).setOnClickListener(this::onNextClick);
    }

    public void onNextClick(View v) {
        String code = codeInput.getSubmitText();
        // A null submit text stops here with a tip; the reset step opens only with a code.
        if (code == null) {
            ToastUtil.show(R.string.code_empty);
            return;
        }
        ((RetrievePwdActivity) getActivity()).showResetStep(getAccount(), code);
    }
}

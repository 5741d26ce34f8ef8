/*
 * Inflates the first registration page, looks up its nickname, password and agreement views once
 * the view exists, and wires the next button. On a tap it checks the fields in a fixed order and
 * stops at the first failure with a toast; only when all pass does it ask the RegisterActivity
 * host to show the e-mail step.
 */
package app.account.core.feature.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvalia.account.feature.register.RegisterActivity;
import com.cyvalia.account.widget.ProtocolView;
import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.edittext.TioEditText;

import app.common.core.base.BaseFragment;
import app.common.ui.util.ToastUtil;

/**
 * First step of registering: nickname, password and the agreement; the e-mail comes next.
 */
public class RegisterFragment extends BaseFragment {
    public TioEditText nickInput;
    public TioEditText passwordInput;
    public ProtocolView protocolView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lookups happen here rather than in onCreateView because findView reads getView(), which
        // is only set once onCreateView has returned.
        nickInput = findView(R.id.et_nick);
        passwordInput = findView(R.id.et_pwd);
        protocolView = findView(R.id.protocolView);
        findView(R.id.tv_next).setOnClickListener(this::onNextClick);
    }

    public void onNextClick(View v) {
        // Checks run as nickname, password, then agreement; only the first failing one is toasted
        // and the page stays put.
        if (nickInput.getSubmitText() == null) {
            ToastUtil.show(R.string.nick_null_tip);
            return;
        }
        if (passwordInput.getSubmitText() == null) {
            ToastUtil.show(R.string.pwd_null_tip);
            return;
        }
        if (!protocolView.agreed.get()) {
            ToastUtil.show(R.string.agree_policy);
            return;
        }
        ((RegisterActivity) getActivity()).showBindEmailFragment();
    }
}

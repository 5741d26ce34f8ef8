/*
 * Runs the first step of password retrieval, where the user enters an account and taps next. The
 * account text sits in an observable field that the layout can bind to. onNextClick hands that
 * text to a presenter with this fragment as the callback, and onAccountVerified forwards the
 * account to the host activity's verify step. The presenter is created in onActivityCreated and
 * detached in onDestroyView.
 */
package app.account.main.feature.retrievepwd;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.cyvalia.account.feature.retrieve_pwd.RetrievePwdActivity;

import app.account.main.LayoutIds;
import app.account.main.databinding.FragmentRetrievePwdBinding;
import app.account.main.mvp.retrievepwd.RetrievePwdCallback;
import app.account.main.mvp.retrievepwd.RetrievePwdPresenter;
import app.account.main.mvp.retrievepwd.RetrievePwdView;
import app.common.base.fragment.BaseBindingFragment;
import app.common.base.utils.ClickUtils;

public class RetrievePwdFragment extends BaseBindingFragment<FragmentRetrievePwdBinding> implements RetrievePwdView, RetrievePwdCallback {
    public RetrievePwdPresenter presenter;
    /**
     * Starts as an empty string, so account.get() has a value before any input.
     */
    public final ObservableField<String> account = new ObservableField<>("");

    @Override public View getContentView() {
        return binding.topView;
    }

    @Override public int getLayoutId() {
        return LayoutIds.fragmentRetrievePwd;
    }

    @Override public Integer getStatusBarColor() {
        return Color.parseColor("#DBEAFF");
    }

    public final RetrievePwdActivity getHostActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof RetrievePwdActivity) {
            return ((RetrievePwdActivity) activity);
        }
        // Null for any other host activity, so onAccountVerified needs a RetrievePwdActivity host.
        return null;
    }

    public void onNextClick(View v) {
        // Ignores the click when ClickUtils rejects it, so the presenter is not called for that
        // event.
        if (!ClickUtils.checkClickEvent(v)) return;

        presenter.verifyAccount(account.get(), this);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gives the layout a reference to this fragment for its click and account bindings.
        binding.setFragment(this);
        presenter = new RetrievePwdPresenter(this);
        initView();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the presenter creation in onActivityCreated.
        presenter.detachView();
    }

    @Override public Boolean isStatusBarLight() {
        return true;
    }

    @Override public void onAccountVerified() {
        // Reads the field again here, so the verify step gets whatever it holds at callback time.
        getHostActivity().showVerifyStep(account.get());
    }

    public final void initView() {

    }
}

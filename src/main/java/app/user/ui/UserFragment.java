/*
 * Shows the current user's profile screen. onCreateView inflates the data-binding layout.
 * onActivityCreated creates the presenter, whose start first calls initView to clear the fields
 * and set up click handlers, then fetches the user. The result arrives in showUserInfo, which
 * fills in name, phone and avatar and saves the user to UserSession. refresh repeats the fetch,
 * and onDestroyView detaches the presenter.
 */
package app.user.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cyvalia.account.feature.account.AccountActivity;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.curr.detail.CurrDetailActivity;
import com.cyvalia.vinchat.feature.settings.SettingsActivity;
import com.nortanex.httpclient.model.response.UserCurrResp;
import com.nortanex.qrcode.feature.qrcode_my.MyQRCodeActivity;

import app.databinding.UserFragmentBinding;
import app.user.mvp.UserCurrPresenter;
import app.user.mvp.UserCurrView;
import app.utils.StringUtils;
import app.lib.account.session.UserSession;
import app.common.base.utils.ClickUtils;
import app.common.core.base.BaseFragment;

public class UserFragment extends BaseFragment implements UserCurrView {
    /**
     * Set in onCreateView; every view method below depends on it.
     */
    public UserFragmentBinding binding;
    /**
     * Null until onActivityCreated, which is why refresh checks it.
     */
    public UserCurrPresenter presenter;

    @Override
    public void initView() {
        fitStatusBar(binding.statusBar);

        // The fields start empty until the first fetch succeeds.
        binding.tvNick.setText("");
        binding.tvPhone.setText("");

        binding.settingsItem.setOnClickListener(this::openSettings);
        binding.walletItem.setOnClickListener(this::onWalletClick);
        binding.ivAvatar.setOnClickListener(this::onAvatarClick);
        binding.qrCodeItem.setVisibility(View.VISIBLE);
        binding.qrCodeItem.setOnClickListener(this::onQrCodeClick);
        binding.accountItem.setOnClickListener(this::onAccountClick);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created after onCreateView, so binding already exists when start calls initView.
        presenter = new UserCurrPresenter(this);
        presenter.start();
    }

    private void openSettings(View view) {
        SettingsActivity.start(getActivity());
    }

    private void onWalletClick(View view) {
        CurrDetailActivity.start(getActivity());

    }

    private void onAvatarClick(View view) {
        // The avatar opens the same screen as the wallet item.
        CurrDetailActivity.start(getActivity());

    }

    private void onQrCodeClick(View view) {
        // The QR code screen opens only when ClickUtils.checkClickEvent accepts the click.
        if (ClickUtils.checkClickEvent(view)) {
            MyQRCodeActivity.start(getActivity());
        }
    }

    private void onAccountClick(View view) {
        AccountActivity.start(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tio_user_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the view from the presenter along with the fragment's view.
        presenter.detachView();
    }

    @Override
    public void showUserInfo(UserCurrResp userInfo) {
        // A missing nick or phone shows as empty text.
        binding.tvNick.setText(StringUtils.toStringOrEmpty(userInfo.nick));
        binding.tvPhone.setText(StringUtils.toStringOrEmpty(userInfo.phone));
        binding.ivAvatar.loadAvatar(userInfo.avatar);
        // Every successful load replaces the stored current user.
        UserSession.save(userInfo);
    }

    public void refresh() {
        // Before onActivityCreated this does nothing; afterwards it sends a new request.
        if (presenter != null) {
            presenter.fetchUserInfo();
        }
    }

}

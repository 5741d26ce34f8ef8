/*
 * Shows the current user's profile and lets each field be edited. onCreate binds the layout and
 * creates the presenter. onStart asks it to reload, and it answers through showUserInfo, which
 * fills the views and wires the item clicks. Nick and sign open ModifyActivity with the current
 * value, sex opens the presenter's picker, and the avatar row opens its uploader. Upload results
 * are passed on from onActivityResult, and the presenter is detached in onDestroy.
 */
package com.cyvalia.vinchat.feature.curr.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.curr.modify.ModifyActivity;
import com.nortanex.httpclient.model.response.UserCurrResp;

import androidx.databinding.DataBindingUtil;

import app.core.BaseActivity;
import app.databinding.CurrInfoBinding;
import app.user.info.UserInfoPresenter;
import app.user.info.UserInfoView;
import app.modify.ui.ModifyType;
import app.utils.StringUtils;

public class CurrDetailActivity extends BaseActivity implements UserInfoView {

    public UserInfoPresenter presenter;
    public CurrInfoBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, CurrDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * The value from super.getActivity() is not used; this activity is always returned.
     */
    @Override
    public BaseActivity getActivity() {
        super.getActivity();
        return this;
    }

    @Override
    public void showUserInfo(final UserCurrResp resp) {

        // The listeners set below capture this resp, so each edit starts from the values of the
        // most recent reload.
        binding.avatarImage.loadUrl(resp.avatar);
        binding.nickView.setText(StringUtils.toStringOrEmpty(resp.nick));
        // getSexText gives an empty string for codes it does not know, so the view is cleared
        // rather than left with stale text.
        binding.sexView.setText(StringUtils.toStringOrEmpty(getSexText(resp.sex)));
        binding.signView.setText(StringUtils.toStringOrEmpty(resp.sign));
        binding.levelView.setText(StringUtils.toStringOrEmpty(resp.getLevel()));

        // 可编辑
        binding.nickItem.setOnClickListener(v ->
                ModifyActivity.start(v.getContext(), ModifyType.CURR_NICK, resp.nick)
        );
        binding.signItem.setOnClickListener(v ->
                ModifyActivity.start(v.getContext(), ModifyType.CURR_SIGN, resp.sign)
        );
        binding.sexItem.setOnClickListener(v -> onSexClick(resp, v));
        // The avatar row uses the presenter's uploader, which also receives this activity's
        // results in onActivityResult.
        binding.avatarItem.setOnClickListener(this::onUploaderClick);
    }

    private void onSexClick(UserCurrResp resp, View v) {
        presenter.showPicker(v.getContext(), resp.sex);
    }

    private void onUploaderClick(View v) {
        presenter.getUploader().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter is created in onCreate, so it exists here. Every result is passed to the
        // uploader, whatever its request code.
        presenter.getUploader().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tio_curr_info_activity);
        binding.toolbar.setTitle(R.string.personal_info);

        presenter = new UserInfoPresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The profile is reloaded each time the screen becomes visible again, for example after
        // returning from ModifyActivity, so edits show without a manual refresh.
        presenter.reloadUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Maps the stored code to a label: 1 gives male, 2 female, 3 secret. Any other value, such as
     * 0, gives "".
     */
    public final String getSexText(int sex) {
        switch (sex) {
            case 1:
                return getResources().getString(R.string.sex_male);
            case 2:
                return getResources().getString(R.string.sex_female);
            case 3:
                return getResources().getString(R.string.sex_secret);
            default:
                return "";
        }
    }
}

/*
 * Drives the settings screen. bindView wires item clicks and labels, disables the four switches,
 * then asks the model for the current user; only when that succeeds are the switches enabled, set
 * from the server values and given listeners. The shared checkedListener routes a user toggle of
 * any of the three server-backed switches to its send method. Each send method puts the switch
 * back without re-sending if the request fails. The encryption switch is local only, and the
 * loading dialog lives until detachView.
 */
package app.settings;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.aboutapp.AboutAppActivity;
import com.cyvalia.vinchat.feature.curr.modify.ModifyActivity;
import com.cyvalia.vinchat.feature.language.LanguageActivity;
import com.cyvalia.vinchat.feature.lockscreen.LockScreenActivity;
import com.cyvalia.vinchat.feature.settings.SettingsActivity;
import com.nortanex.httpclient.model.request.UpdateRemindReq;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.client.base.widget.dialog.DialogListener;
import app.client.base.widget.dialog.LoadingDialog;
import app.common.android.listener.ClickListener;
import app.common.ui.util.ToastUtil;
import app.client.main.security.MessageEncryption;
import app.core.base.utils.AppPreferences;
import app.lib.common.listener.SimpleCheckedListener;
import app.lib.base.mvp.BaseModel;
import app.lib.im.config.ImSettings;
import app.lib.tools.app.AppInfo;
import app.modify.ui.ModifyType;
import app.newsfeed.api.callback.HttpCallback;

import java.util.Locale;

public class SettingsPresenterImpl extends SettingsPresenter {
    /**
     * Shown by the share item. It is released in detachView.
     */
    public final LoadingDialog loadingDialog = new LoadingDialog(new DialogListener() {

    });

    public SettingsPresenterImpl(SettingsView view) {
        super(new SettingsModelImpl(), view);
    }

    /**
     * Releases the share loading dialog once the base class has detached the view.
     */
    @Override
    public void detachView() {
        super.detachView();
        loadingDialog.release();
    }

    /**
     * Must run once the view can return its binding; if it returns null, nothing is wired and no
     * settings are loaded.
     */
    public void bindView() {
        SettingsActivity.Views binding = getView().getBinding();
        if (binding == null) return;

        binding.itemShare.setOnClickListener(this::onShareClicked);
        binding.itemInDevelopment.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                ToastUtil.show(getView().getActivity().getResources().getString(R.string.in_development));
            }
        });
        // Appends the beta string to the format, so version 1.2.3 shows as "v 1.2.3 " followed by
        // that string.
        binding.tvVersion.setText(String.format(Locale.getDefault(),
                "v %s "+getView().getActivity().getResources().getString(R.string.pubic_beta),
                AppInfo.getVersionName(getView().getActivity())));
        binding.itemAbout.setOnClickListener(this::onAboutClicked);
        // A long press on About shows the build time; see onPackingTimeLongClicked.
        binding.itemAbout.setOnLongClickListener(this::onPackingTimeLongClicked);
        binding.itemModify.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(android.view.View v) {
                ModifyActivity.start(getView().getActivity(), ModifyType.ADVISE, null);
            }
        });
        binding.itemLanguage.setOnClickListener(this::onLanguageClicked);
        binding.itemLockScreen.setOnClickListener(this::onLockScreenClicked);
        // The language preference defaults to vi. Only the exact value vi shows the Vietnamese
        // name, and any other stored value shows English.
        binding.tvLanguage.setText(AppPreferences.getString("CURR_LANGUAGE", "vi").equals("vi") ? "Tiếng Việt" : "English");

        // switches stay disabled until the current user's settings are loaded
        binding.switchValid.setEnabled(false);
        binding.switchSearch.setEnabled(false);
        binding.switchMsgRemind.setEnabled(false);
        binding.switchEncryption.setEnabled(false);
        // No error handler is passed here, so after a failed load the switches remain disabled.
        loadSettings(binding);
    }

    public final void loadSettings(SettingsActivity.Views binding) {
        getModel().loadUserCurr(new BaseModel.DataCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp data) {
                binding.switchValid.setEnabled(true);
                // Each flag is on only when the server sends 1; any other value, such as 0 or 2,
                // leaves the switch off.
                boolean fdvalidtype = data.fdvalidtype == 1;
                binding.switchValid.setChecked(fdvalidtype);
                // The listener is attached after setChecked, so restoring the server state does
                // not fire a request back to the server.
                binding.switchValid.setOnCheckedChangeListener(checkedListener);

                binding.switchSearch.setEnabled(true);
                boolean searchflag = data.searchflag == 1;
                binding.switchSearch.setChecked(searchflag);
                binding.switchSearch.setOnCheckedChangeListener(checkedListener);

                binding.switchMsgRemind.setEnabled(true);
                boolean msgremindflag = data.msgremindflag == 1;
                binding.switchMsgRemind.setChecked(msgremindflag);
                binding.switchMsgRemind.setOnCheckedChangeListener(checkedListener);

                binding.switchEncryption.setEnabled(true);
                // Encryption comes from local MessageEncryption state, not from the server
                // response.
                binding.switchEncryption.setChecked(MessageEncryption.isEnabled());
                binding.switchEncryption.setOnCheckedChangeListener(new SimpleCheckedListener() {
                    @Override
                    public void onChecked(CompoundButton buttonView, boolean isChecked) {
                        super.onChecked(buttonView, isChecked);
                        // Toggling encryption only changes local state and shows a toast; nothing
                        // is sent and nothing is ever reverted.
                        MessageEncryption.setEnabled(isChecked);

                        if(isChecked) {
                            ToastUtil.show(getView().getActivity().getResources().getString(R.string.message_encryption_turn_on));
                        } else {
                            ToastUtil.show(getView().getActivity().getResources().getString(R.string.message_encryption_turn_off));
                        }
                    }
                });
            }
        });
    }

    /**
     * Shared by the three server-backed switches, and the send methods reattach this same instance
     * after a revert. It identifies the switch by reference against the current binding and
     * ignores the change if the binding is gone.
     */
    public final CompoundButton.OnCheckedChangeListener checkedListener = new SimpleCheckedListener() {
        @Override
        public void onChecked(CompoundButton buttonView, boolean isChecked) {
            super.onChecked(buttonView, isChecked);
            SettingsActivity.Views viewBinding = getView().getBinding();
            if (viewBinding == null) return;

            if (buttonView == viewBinding.switchValid) {
                // 切换好友验证
                sendValidFlag(isChecked, viewBinding.switchValid);
            } else if (buttonView == viewBinding.switchSearch) {
                // 修改是否可被搜索
                sendSearchFlag(isChecked, viewBinding.switchSearch);
            } else if (buttonView == viewBinding.switchMsgRemind) {
                // 修改新消息提醒
                sendRemindFlag(isChecked, viewBinding.switchMsgRemind);
            }
        }
    };

    public final void sendRemindFlag(boolean checked, final SwitchCompat switchMsgRemind) {
        // The server flag is 1 for on and 2 for off, so unchecking the switch sends "2".
        UpdateRemindReq req = new UpdateRemindReq(checked ? "1" : "2");
        req.setCancelTag(this);
        // Unlike the other two flags, this request is enqueued directly rather than through the
        // model.
        req.rxEnqueue(new HttpCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                try {
                    // On success the sent flag is parsed back to an int (1 or 2) and stored in
                    // ImSettings; a parse failure is swallowed and stores nothing.
                    ImSettings.setMsgRemindFlag(Integer.parseInt(req.getFlag()));
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onError(String errMsg) {
                // On failure the switch is set back to its previous state, with the listener off
                // so that setting it back sends nothing.
                switchMsgRemind.setOnCheckedChangeListener(null);
                switchMsgRemind.setChecked(!checked);
                switchMsgRemind.setOnCheckedChangeListener(checkedListener);
            }
        });
    }

    public final void sendSearchFlag(boolean checked, final SwitchCompat switchSearch) {
        // Only errors need handling here; on success the switch keeps the state the user chose.
        getModel().updateSearchFlag(checked, new BaseModel.DataCallback<String>() {
            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
                // If the server rejects the change, the switch is reverted to its previous state,
                // with the listener off so that setting it back sends nothing.
                switchSearch.setOnCheckedChangeListener(null);
                switchSearch.setChecked(!checked);
                switchSearch.setOnCheckedChangeListener(checkedListener);
            }

            @Override
            public void onSuccess(String data) {

            }
        });
    }

    public final void sendValidFlag(boolean checked, final SwitchCompat switchValid) {
        getModel().updateValidFlag(checked, new BaseModel.DataCallback<String>() {
            @Override
            public void onError(String errMsg) {
                super.onError(errMsg);
                // If the server rejects the change, the switch is reverted to its previous state,
                // with the listener off so that setting it back sends nothing.
                switchValid.setOnCheckedChangeListener(null);
                switchValid.setChecked(!checked);
                switchValid.setOnCheckedChangeListener(checkedListener);
            }

            @Override
            public void onSuccess(String data) {
            }
        });
    }

    /**
     * Only shows the loading dialog; detachView releases it.
     */
    private void onShareClicked(android.view.View v) {
        loadingDialog.show(getView().getActivity());
    }
    private void onAboutClicked(android.view.View v) {
        AboutAppActivity.start(getView().getActivity());
    }
    /**
     * Returns true, consuming the long press, only when a non-empty build time exists. With a null
     * or empty time nothing is shown, and false lets the press fall through.
     */
    private boolean onPackingTimeLongClicked(android.view.View v) {
        String time = getModel().getBuildTime(v.getContext());
        if (!TextUtils.isEmpty(time)) {
            ToastUtil.show(getView().getActivity().getResources().getString(R.string.packing_time) + time);
            return true;
        }
        return false;
    }
    private void onLanguageClicked(android.view.View v) {
        LanguageActivity.start(getView().getActivity());
    }
    private void onLockScreenClicked(android.view.View v) {
        // Opens the lock screen with an explicit intent that carries no extras.
        Intent intent = new Intent(getView().getActivity(), LockScreenActivity.class);
        getView().getActivity().startActivity(intent);
    }
}

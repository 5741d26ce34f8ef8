/*
 * Drives the startup screen. start shows a permission dialog, and confirming it requests the phone
 * permission group. Any permission result triggers a config fetch, whose outcome either routes to
 * login or main and closes the screen, or toasts the error and exits the app. The dialog is kept
 * in a field so detachView can dismiss it.
 */
package app.startup;

import com.blankj.utilcode.util.PermissionUtils;
import com.cyvalia.vinchat.R;

import app.client.core.utils.PermissionDialog;
import app.lib.base.mvp.BaseModel;
import app.common.ui.util.ToastUtil;
import com.blankj.utilcode.util.AppUtils;

import java.util.List;

public class StartupPresenterImpl extends StartupPresenter {

    //region other

    public PermissionDialog dialog;

    @Override
    public void detachView() {
        super.detachView();
        if (dialog != null) dialog.dismiss();
    }

    //endregion

    //region recipient

    public static void onConfigSuccess(StartupPresenterImpl presenter) {
        presenter.routeAfterStartup();
    }

    public static void onConfigError(StartupPresenterImpl presenter, String errorDesc) {
        presenter.showError(errorDesc);
    }

    //endregion

    //region impl

    public StartupPresenterImpl(StartupView startupView) {
        super(startupView);
    }

    public void start() {
        showPermissionDialog();
    }

    public final void showPermissionDialog() {
        // Created lazily on first show and reused afterwards, so the confirm listener is set only
        // once.
        if (dialog == null) {
            dialog = new PermissionDialog(getView().getActivity());
            dialog.setOnConfirmListener(() -> requestPhonePermission());
        }
        dialog.show();
    }

    public final void requestPhonePermission() {
        PermissionUtils request = PermissionUtils.permission("PHONE");
        // Whenever a rationale is needed the request is simply repeated, without showing any
        // explanation.
        request.rationale((activity, shouldRequest) -> shouldRequest.again(true));
        request.callback((allGranted, grantedList, deniedList, extraList) -> onPermissionResult(allGranted, grantedList, deniedList, extraList));
        request.request();
    }

    private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList, List<String> extraList) {
        // All result arguments are ignored, so config loads whether the permission was granted or
        // denied.
        loadConfig();
    }

    public final void loadConfig() {
        StartupPresenterImpl presenter = this;
        getModel().requestConfig(new BaseModel.Callback<Void>() {
            @Override
            public void onError(String errorDesc) {
                super.onError(errorDesc);
                // For a model error "timeout", the toast reads the fail_get_config string followed
                // by "：timeout".
                onConfigError(presenter, presenter.getView().getActivity().getString(R.string.fail_get_config) + "：" + errorDesc);
            }

            @Override
            public void onSuccess(Void data) {
                onConfigSuccess(presenter);
            }
        });
    }

    public final void routeAfterStartup() {
        if (!getModel().isLoggedIn()) {
            getView().navigateToLogin();
        } else {
            getView().navigateToMain();
        }
        // The startup screen is closed on both branches.
        getView().finish();
    }

    public final void showError(String errorDesc) {
        ToastUtil.show(errorDesc);
        AppUtils.exitApp();
    }

    //endregion
}

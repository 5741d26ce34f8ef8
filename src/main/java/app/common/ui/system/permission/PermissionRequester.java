/*
 * Each request call asks through PermissionUtils for the storage permission group and runs the
 * action only from onGranted. onDenied is empty, so a refusal just ends the request.
 */
package app.common.ui.system.permission;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

/**
 * 先申请存储权限，授予后在主线程执行操作（拒绝则不执行）
 */
public class PermissionRequester {
    private static final PermissionRequester INSTANCE = new PermissionRequester();

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }

    public void request(Runnable action) {
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        action.run();
                    }

                    @Override
                    public void onDenied() {
                    }
                })
                .request();
    }
}

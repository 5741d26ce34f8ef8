/*
 * Contract the modify screen implements so the presenter can read its type, input, group id and
 * user id, and push config and loading.
 */
package app.modify.logic;

import android.app.Activity;

import app.modify.ui.ModifyConfig;
import app.modify.ui.ModifyType;
import app.lib.base.mvp.BaseView;

public interface ModifyView extends BaseView {
    ModifyType getModifyType();

    void showConfig(ModifyConfig modifyConfig);

    String getInputText();

    void showLoading();

    Activity getActivity();

    String getGroupId();

    String getUid();
}

/*
 * Drives the edit screen. initView builds a ModifyConfig for the view's ModifyType and hands it to
 * the view. onSubmitClick sends the trimmed input to the model method that matches that type,
 * always through the shared callback. A submitting flag is set before the request and cleared only
 * on error, so it blocks repeat taps while a request is pending. On success the activity is closed
 * instead, so the flag needs no reset there.
 */
package app.modify.logic;

import android.text.TextUtils;
import android.view.View;

import app.modify.ui.ModifyConfig;
import app.modify.ui.ModifyType;
import app.lib.base.mvp.BaseModel.ResultCallback;
import common.util.DisplayText;
import app.common.ui.util.ToastUtil;

public class ModifyPresenter extends ModifyBasePresenter {

    public ModifyPresenter(ModifyView modifyView) {
        super(new ModifyRemoteModel(), modifyView);
    }

    /**
     * Static setter the anonymous callback uses to clear the flag; it returns the value it stored.
     */
    public static boolean setSubmitting(ModifyPresenter presenter, boolean submitting) {
        presenter.submitting = submitting;
        return submitting;
    }

    /**
     * showConfig is skipped when create returns null, which happens for a null type or a type with
     * no config, such as GROUP_AVATAR.
     */
    public void initView() {
        getView().showLoading();
        ModifyConfig config = ModifyConfig.create(getView().getModifyType(), getView().getActivity());
        if (config != null) {
            getView().showConfig(config);
        }
    }

    public boolean submitting = false;

    public void onSubmitClick(View v) {
        final ModifyType modifyType = getView().getModifyType();
        if (modifyType == null) return;
        // A second tap while a request is pending returns here; only onError sets the flag back to
        // false.
        if (submitting) return;
        submitting = true;
        // Input is always trimmed with DisplayText before it is sent, whatever the type.
        switch (modifyType) {
            case GROUP_NAME:
                getModel().modifyName(DisplayText.trim(getView().getInputText()), getView().getGroupId(), callback);
                break;
            case GROUP_INTRO:
                getModel().modifyIntro(DisplayText.trim(getView().getInputText()), getView().getGroupId(), callback);
                break;
            case GROUP_NOTICE:
                getModel().modifyNotice(DisplayText.trim(getView().getInputText()), getView().getGroupId(), callback);
                break;
            case GROUP_NICK:
                getModel().modifyGroupNick(DisplayText.trim(getView().getInputText()), getView().getGroupId(), callback);
                break;
            case CURR_NICK:
                getModel().updateNick(DisplayText.trim(getView().getInputText()), callback);
                break;
            case CURR_SIGN:
                getModel().updateSign(DisplayText.trim(getView().getInputText()), callback);
                break;
            case USER_REMARK_NAME:
                getModel().modifyRemarkName(DisplayText.trim(getView().getInputText()), getView().getUid(), callback);
                break;
            case ADVISE:
                getModel().submitAdvise(DisplayText.trim(getView().getInputText()), callback);
                break;
            default:
                break;
        }
    }

    /**
     * Shared by every case above. Only submitAdvise forwards a server message, so for the other
     * edits the message is null, no toast appears and the screen just closes.
     */
    public final ResultCallback<String> callback = new ResultCallback<String>() {
        @Override
        public void onSuccess(String message) {
            super.onSuccess(message);
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(message);
            }
            getView().getActivity().finish();
        }

        @Override
        public void onError(String msg) {
            super.onError(msg);
            setSubmitting(ModifyPresenter.this, false);
            ToastUtil.show(msg);
        }
    };
}

/*
 * Password change screen. onCreate sets the window background, inflates the layout, finds the
 * views on the decor view, then sets the title and the save listener. Save reads the old, new and
 * confirmation fields, rejects a missing old or new password or a mismatched confirmation with a
 * toast, and otherwise passes old and new to PasswordChanger.verifyIdentity. The callback toasts
 * the error or the success text. onDestroy releases the model and dismisses the dialog.
 */
package com.cyvalia.vinchat.feature.account.pwd;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.edittext.TioEditText;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

import app.lib.base.mvp.BaseModel;
import app.common.ui.util.ToastUtil;
import app.client.base.widget.dialog.LoadingDialog;
import app.tio.base.account.pwd.ModifyPwdView;
import app.core.BaseActivity;
import app.user.password.PasswordChanger;

/**
 * description ：修改密码界面
 */
public class ModifyPwdActivity extends BaseActivity implements ModifyPwdView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ModifyPwdActivity.class));
    }

    /**
     * ********的成员变量********
     */
    public TioEditText oldPwdEdit;
    /**
     * The view fields are null until bindViews assigns them.
     */
    public TioEditText newPwdEdit;
    public TioEditText confirmPwdEdit;
    public WtTitleBar  titleBar;
    public TextView    saveButton;

    /**
     * Created with the activity object and released in onDestroy.
     */
    public final PasswordChanger model     = new PasswordChanger();
    /**
     * Built during construction, before onCreate; onSuccess closes it and onDestroy dismisses it.
     */
    public final LoadingDialog   loadingDialog = new LoadingDialog(this);

    /**
     * onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xfff8f8f8));
        setContentView(R.layout.tio_modify_pwd_activity);
        // Must follow setContentView, or the lookups in bindViews find nothing.
        bindViews(getWindow().getDecorView());
        initView();
    }

    /**
     * 绑定视图
     */
    public final void bindViews(View view) {
        titleBar = view.findViewById(R.id.titleBar);
        oldPwdEdit = view.findViewById(R.id.et_oldPwd);
        newPwdEdit = view.findViewById(R.id.et_newPwd);
        confirmPwdEdit = view.findViewById(R.id.et_newPwdConfirm);
        saveButton = view.findViewById(R.id.tv_save);
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        titleBar.setTitle(getString(R.string.modify_pwd));
        saveButton.setOnClickListener(this::onSaveClick);
    }

    /**
     * 保存
     */
    private void onSaveClick(View view) {
        String oldPwd = oldPwdEdit.getSubmitText();
        String newPwd = newPwdEdit.getSubmitText();
        String confirmPwd = confirmPwdEdit.getSubmitText();

        // An empty old or new password stops here with the tip.
        if (oldPwd == null || newPwd == null) {
            ToastUtil.show(getString(R.string.pwd_null_tip));
            return;
        }

        // newPwd is non-null here, so equals is safe; a null confirmation also counts as a
        // mismatch, as does "abc" against "abd".
        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.show(getString(R.string.pwd_not_match));
            return;
        }

        submitModifyPwd(oldPwd, newPwd);
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the model first, then dismissing the dialog, tears down both helpers created
        // with the activity.
        this.model.release();
        this.loadingDialog.dismiss();

    }

    /**
     * submitModifyPwd
     */
    public final void submitModifyPwd(String oldPwd, String newPwd) {
        // verifyIdentity receives both the old and the new password in a single call.
        model.verifyIdentity(oldPwd, newPwd, new BaseModel.Callback<Void>() {

            @Override
            public void onError(String error) {
                // The base handling runs first, then the error text is toasted.
                super.onError(error);
                ToastUtil.show(error);
            }

            @Override
            public void onSuccess(Void aVoid) {
                ToastUtil.show(getString(R.string.modify_pwd_success));
                // Only the success path closes the dialog here.
                ModifyPwdActivity.this.loadingDialog.close(ModifyPwdActivity.this.getHostActivity());
            }


        });
    }
}

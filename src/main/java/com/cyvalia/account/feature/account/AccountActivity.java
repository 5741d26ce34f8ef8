/*
 * Shows the account screen, whose phone row depends on the user. The stored session user is shown
 * at once in onStart. A fresh user from the server then replaces it and is saved back to the
 * session. The phone row opens the change screen when a phone is known and the bind screen
 * otherwise.
 */
package com.cyvalia.account.feature.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyvalia.account.feature.bind_phone.BindPhoneActivity;
import com.cyvalia.account.feature.phone_modify.ModifyPhoneActivity;
import com.cyvalia.account.feature.unregister.UnregisterActivity;
import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.account.pwd.ModifyPwdActivity;
import com.nortanex.httpclient.model.request.UserCurrReq;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.core.BaseActivity;
import app.lib.account.session.UserSession;
import app.newsfeed.api.callback.HttpCallback;

/**
 * 账号与安全: the phone (bind one, or change it), the password, and deleting the account.
 */
public class AccountActivity extends BaseActivity {

    /**
     * Needs no extras; the screen reads everything from the session and the server.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_account_activity);
        findViewById(R.id.tv_password).setOnClickListener(v -> ModifyPwdActivity.start(this));
        findViewById(R.id.tv_unregister).setOnClickListener(v -> UnregisterActivity.start(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the bind or change screen shows the new phone.
        showPhone(UserSession.getUser());
        // The phone may have changed since the session was saved: the server's user replaces it.
        new UserCurrReq().enqueue(new HttpCallback<UserCurrResp>() {
            @Override
            public void onSuccess(UserCurrResp user) {
                UserSession.save(user);
                showPhone(user);
            }
        });
    }

    private void showPhone(UserCurrResp user) {
        // A null user counts the same as an empty phone, so the row offers to bind one.
        boolean hasPhone = user != null && !TextUtils.isEmpty(user.phone);
        TextView phoneView = findViewById(R.id.tv_phone);
        phoneView.setText(hasPhone ? user.phone : getString(R.string.bind_phone));
        // The listener is replaced on each call, so a click follows the latest user shown.
        phoneView.setOnClickListener(v -> {
            if (hasPhone) {
                ModifyPhoneActivity.start(this);
            } else {
                BindPhoneActivity.start(this);
            }
        });
    }
}

/*
 * Shows the logged-in user's avatar, nick and a QR code built from the user's id with
 * QRCodeContent.ofUser. onCreate reads the user from UserSession and closes the screen when no
 * user is logged in, so no binding is touched without a user.
 */
package com.nortanex.qrcode.feature.qrcode_my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SizeUtils;
import com.nortanex.httpclient.model.response.UserCurrResp;

import app.common.core.base.BaseBindingActivity;
import app.core.qrcode.QRCodeContent;
import app.core.qrcode.QRCodeIds;
import app.core.qrcode.databinding.MyQRCodeViewBinding;
import app.lib.account.session.UserSession;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/**
 * The logged-in user's card: avatar, nick and the QR code that the scanner turns back into the
 * user's page.
 */
public class MyQRCodeActivity extends BaseBindingActivity<MyQRCodeViewBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyQRCodeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return QRCodeIds.activity_qrcode_my;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserCurrResp user = UserSession.getUser();
        // With no session there is no id to encode; returning right after finish skips all the
        // binding calls below.
        if (user == null) {
            finish();
            return;
        }
        binding.ivAvatar.loadAvatar(user.avatar);
        binding.tvNick.setText(user.nick);
        // The bitmap is encoded synchronously inside onCreate; dp2px makes its side 240 dp at any
        // screen density.
        binding.ivQrcode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(QRCodeContent.ofUser(user.id), SizeUtils.dp2px(240)));
    }
}

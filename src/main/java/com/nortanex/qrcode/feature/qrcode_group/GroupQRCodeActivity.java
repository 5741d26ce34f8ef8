package com.nortanex.qrcode.feature.qrcode_group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SizeUtils;

import app.common.core.base.BaseBindingActivity;
import app.core.qrcode.QRCodeContent;
import app.core.qrcode.QRCodeIds;
import app.core.qrcode.databinding.QRCodeGroupViewBinding;
import app.lib.account.session.UserSession;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/**
 * A group's card: avatar, name and the QR code that the scanner turns back into the group, with
 * the user who shows it as the one who invites.
 */
public class GroupQRCodeActivity extends BaseBindingActivity<QRCodeGroupViewBinding> {

    public static void start(Context context, String groupId, String name, String avatar) {
        context.startActivity(new Intent(context, GroupQRCodeActivity.class)
                .putExtra("groupId", groupId).putExtra("name", name).putExtra("avatar", avatar));
    }

    @Override
    public int getLayoutId() {
        return QRCodeIds.activity_qrcode_group;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.ivAvatar.loadAvatar(getIntent().getStringExtra("avatar"));
        binding.tvName.setText(getIntent().getStringExtra("name"));
        String code = QRCodeContent.ofGroup(getIntent().getStringExtra("groupId"), UserSession.getUid());
        binding.ivQrcode.setImageBitmap(QRCodeEncoder.syncEncodeQRCode(code, SizeUtils.dp2px(240)));
    }
}

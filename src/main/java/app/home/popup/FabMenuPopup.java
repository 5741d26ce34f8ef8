/*
 * Floating action menu shown as a drop-down under an anchor view. Three rows open group creation,
 * user search or the QR code decoder, and each row then dismisses the popup. Opening rotates the
 * anchor from 0 to 45 degrees over 300 ms and dims the background to 0.8. Dismissing rotates it
 * back to 0 and restores full alpha.
 */
package app.home.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyvalia.vinchat.R;
import com.cyvalia.vinchat.feature.group.create.CreateGroupActivity;
import com.cyvalia.vinchat.feature.search.user.SearchUserActivity;
import com.nortanex.qrcode.feature.qrcode_decoder.QRCodeDecoderActivity;

import com.blankj.utilcode.util.SizeUtils;

public class FabMenuPopup extends BasePopupWindow {

    public FabMenuPopup(@NonNull View parent) {
        super(parent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tio_home_popup2;
    }

    @Override
    public void initViews() {
        // 创建群聊
        findView(R.id.ll_create_group).setOnClickListener(this::onCreateGroupClick);
        // 添加朋友
        findView(R.id.ll_add_friend).setOnClickListener(this::onAddFriendClick);
        // 扫一扫
        findView(R.id.ll_qrcode_decoder).setOnClickListener(this::onQrcodeDecoderClick);
    }

    // 创建群聊
    private void onCreateGroupClick(View view) {
        // Starting the activity before dismiss uses the popup's context while the popup is still
        // showing.
        CreateGroupActivity.start(getContext());
        dismiss();
    }

    // 添加朋友
    private void onAddFriendClick(View view) {
        SearchUserActivity.start(getContext());
        dismiss();
    }

    // 扫一扫
    private void onQrcodeDecoderClick(View view) {
        // Each row ends with dismiss, so the anchor rotation reverses after any choice.
        QRCodeDecoderActivity.startDecoderAfterCheck(getContext());
        dismiss();
    }

    /* 显示弹窗 */
    public void showPopup() {
        // rotate0
        ObjectAnimator anim = ObjectAnimator.ofFloat(getAnchor(), "rotation", 0, 45f);
        anim.setDuration(300);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        anim.start();

        // The x offset of -94dp shifts the popup left of the anchor's left edge, and the y offset
        // of 8dp leaves a gap below it.
        super.showAsDropDown(getAnchor(), -SizeUtils.dp2px(94), SizeUtils.dp2px(8));
        setBackgroundAlpha(0.8f);
    }

    @Override
    public void dismiss() {
        // rotate45
        ObjectAnimator anim = ObjectAnimator.ofFloat(getAnchor(), "rotation", 45f, 0);
        // Same 300 ms as showPopup, so the anchor returns from 45 to 0 at the speed it turned.
        anim.setDuration(300);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        anim.start();

        // The popup closes right away while the rotation is still running, then the background
        // alpha goes back to 1.
        super.dismiss();
        setBackgroundAlpha(1f);
    }
}

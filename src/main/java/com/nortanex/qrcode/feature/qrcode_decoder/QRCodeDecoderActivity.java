/*
 * Hosts the QR code scanning screen and hands its lifecycle and result handling to a
 * QRCodeDecoderPresenter created in onCreate. The presenter receives this activity as its view and
 * reaches the scanner through getScannerView. One static entry point starts the screen directly;
 * the other starts it only from the presenter's permission-check callback. Clicks on the title
 * bar's right text go to the presenter, while the my-QR-code button opens MyQRCodeActivity.
 */
package com.nortanex.qrcode.feature.qrcode_decoder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.nortanex.qrcode.feature.qrcode_my.MyQRCodeActivity;

import app.common.core.base.BaseBindingActivity;
import app.common.android.listener.ClickListener;
import app.common.base.utils.ClickUtils;
import app.core.qrcode.QRCodeIds;
import app.core.qrcode.databinding.QRCodeDecoderBinding;
import app.core.qrcode.feature.decoder.mvp.QRCodeDecoderPresenter;
import app.core.qrcode.feature.decoder.mvp.QRCodeDecoderView;

public class QRCodeDecoderActivity extends BaseBindingActivity<QRCodeDecoderBinding>
        implements QRCodeDecoderView {

    /**
     * Null until onCreate. The lifecycle and result callbacks below dereference it, so they depend
     * on onCreate having run first.
     */
    public QRCodeDecoderPresenter presenter;

    /**
     * 启动二维码扫描界面
     */
    public static void startDecoderAfterCheck(Context context) {
        // startDecoder runs only from the callback passed to checkPermission, so whether and when
        // the screen opens depends on that check.
        QRCodeDecoderPresenter.checkPermission(() -> startDecoder(context));
    }

    /**
     * 启动二维码扫描界面
     */
    public static void startDecoder(Context context) {
        context.startActivity(new Intent(context, QRCodeDecoderActivity.class));
    }

    @Override
    public int getLayoutId() {
        return QRCodeIds.activity_qrcode_decoder;
    }

    @Override
    public View getContentView() {
        return binding.contentView;
    }

    @Override
    public Integer getStatusBarColor() {
        return Color.BLACK;
    }

    @Override
    public Integer getToolbarTextColor() {
        return 0;
    }

    @Override
    public TextView getTitleView() {
        return binding.tvTitle;
    }

    @Override
    public void setListeners() {
        binding.titleBar.getTvRight().setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                presenter.onTitleRightClick(QRCodeDecoderActivity.this);
            }
        });
        binding.btnMyQrcode.setOnClickListener(this::onMyQrClick);
    }

    @Override
    public ZXingView getScannerView() {
        return binding.zxingView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is constructed with this activity and then initialised with it again
        // before any later callback uses it.
        presenter = new QRCodeDecoderPresenter(this);
        presenter.init(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass handles the result first, then the presenter receives the same request
        // code, result code and data.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        // The presenter is notified before the superclass stops, and likewise before the
        // superclass is destroyed below.
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    private void onMyQrClick(View v) {
        // Clicks that ClickUtils.checkClickEvent rejects do nothing.
        if (ClickUtils.checkClickEvent(v)) {
            MyQRCodeActivity.start(QRCodeDecoderActivity.this);
        }
    }
}

/*
 * Lets the presenter reach the screen's scanner view and drive it.
 */
package app.core.qrcode.feature.decoder.mvp;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public interface QRCodeDecoderView {
    ZXingView getScannerView();
}

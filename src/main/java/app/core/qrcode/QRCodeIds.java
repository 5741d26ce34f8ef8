package app.core.qrcode;

import com.cyvalia.vinchat.R;

/**
 * Layout ids of the QR code module.
 */
public class QRCodeIds {
    public static final int activity_qrcode_decoder = R.layout.activity_qrcode_decoder;
    public static final int activity_qrcode_group = R.layout.activity_qrcode_group;
    public static final int activity_qrcode_my = R.layout.activity_qrcode_my;
}

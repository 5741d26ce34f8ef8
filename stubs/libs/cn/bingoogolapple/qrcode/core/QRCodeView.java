package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the BGA QR code scanner view (cn.bingoogolapple.qrcode.core.QRCodeView, not served):
 * only the members the scanner screen calls. The camera is a device: startCamera/stopCamera and the
 * spotting only keep their state here, no preview frame ever arrives. Decoding a picture is real
 * (subclass, zxing) and runs off the main thread; the delegate hears the result on the main thread.
 */
public abstract class QRCodeView extends RelativeLayout {
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected Delegate mDelegate;
    private boolean cameraOpened;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        cameraOpened = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOpened = false;
    }

    public void startSpotAndShowRect() {
        startCamera();
        spotting = true;
    }

    public void stopSpot() {
        spotting = false;
    }

    public boolean isCameraOpened() {
        return cameraOpened;
    }

    public boolean isSpotting() {
        return spotting;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * Decodes the picture file at the path; the delegate gets the text (null when no code is found).
     */
    public void decodeQRCode(String picturePath) {
        DECODER.execute(() -> deliver(processBitmapData(BitmapFactory.decodeFile(picturePath))));
    }

    public void decodeQRCode(Bitmap bitmap) {
        DECODER.execute(() -> deliver(processBitmapData(bitmap)));
    }

    private void deliver(String result) {
        mainHandler.post(() -> {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(result);
            }
        });
    }

    protected abstract String processBitmapData(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}

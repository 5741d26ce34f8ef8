package app.core.qrcode.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.nortanex.androidutils.widget.titlebar.WtTitleBar;

/**
 * Base for the QR scanner layout: title bar, the scanner view in its frame, the hint and the my-code button.
 */
public abstract class QRCodeDecoderBinding extends ViewDataBinding {
  public final WtTitleBar titleBar;
  public final FrameLayout contentView;
  public final ZXingView zxingView;
  public final TextView tvTitle;
  public final TextView btnMyQrcode;

  public QRCodeDecoderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WtTitleBar titleBar,
      FrameLayout contentView,
      ZXingView zxingView,
      TextView tvTitle,
      TextView btnMyQrcode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.contentView = contentView;
    this.zxingView = zxingView;
    this.tvTitle = tvTitle;
    this.btnMyQrcode = btnMyQrcode;
  }
}

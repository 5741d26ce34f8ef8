/*
 * Loads a challenge on each show and checks the taps that the picture view reports. The token of
 * the latest load is kept in a field and sent back with the taps, so each check refers to the
 * picture on screen. Every request is tagged with the dialog, and dismiss cancels the tagged
 * requests through ApiClient.
 */
package app.account.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import com.cyvalia.verification.widget.WordImageView;
import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.request.CaptchaCheckReq;
import com.nortanex.httpclient.model.request.CaptchaGetReq;
import com.nortanex.httpclient.model.response.CaptchaResp;

import app.common.ui.util.ToastUtil;
import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;

/**
 * Click-word captcha: loads a picture and the words to tap, sends the taps for checking, and hands
 * the ticket the server returns to the listener. A failed check loads a new picture.
 */
public class CaptchaDialog extends Dialog {
    public final TextView tipView;
    public final WordImageView wordImageView;
    public OnConfirmListener listener;
    /**
     * Set by each successful load; the reload after a failed check replaces it.
     */
    public String token;

    public CaptchaDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_captcha);
        tipView = findViewById(R.id.tv_captchaTip);
        wordImageView = findViewById(R.id.word_image_view);
        // The view hands its collected tap points, as a string, to checkCaptcha.
        wordImageView.setWordListener(this::checkCaptcha);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Each show fetches a new picture, so reopening does not reuse an old challenge.
        loadCaptcha();
    }

    @Override
    public void dismiss() {
        // Cancels a load or check still in flight, so no callback updates a closed dialog.
        ApiClient.cancel(this);
        super.dismiss();
    }

    public final void loadCaptcha() {
        CaptchaGetReq req = new CaptchaGetReq();
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<CaptchaResp>() {
            @Override
            public void onSuccess(CaptchaResp data) {
                token = data.token;
                // The picture arrives Base64-encoded and is decoded into a bitmap for the view.
                byte[] image = Base64.decode(data.image, Base64.DEFAULT);
                wordImageView.setUp(BitmapFactory.decodeByteArray(image, 0, image.length));
                wordImageView.setSize(data.words.size());
                // The words are joined with spaces, so ["a", "b"] fill the tip as "a b".
                tipView.setText(getContext().getString(R.string.captcha_tip, TextUtils.join(" ", data.words)));
            }
        });
    }

    public final void checkCaptcha(String points) {
        CaptchaCheckReq req = new CaptchaCheckReq(token, points);
        req.setCancelTag(this);
        req.enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String ticket) {
                // Dismissed first, which also cancels the dialog's other pending requests; then
                // the ticket goes to the listener.
                dismiss();
                if (listener != null) {
                    listener.onConfirm(ticket);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.show(msg);
                // the taps of the failed round are cleared a second later, over the new picture
                wordImageView.scheduleReset();
                loadCaptcha();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm(String ticket);
    }
}

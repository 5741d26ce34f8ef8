/*
 * Bottom sheet for choosing the user's gender and sending it to the server. setSelectedGender
 * marks the current value, using 1 for man, 2 for woman and 3 for unknown. A click on an option
 * sends the same code, as a string, in an UpdateSexReq tagged with the dialog and reports to the
 * callback. Picking an option does not close the sheet or move the selection; closing it through
 * dismiss cancels a request still in flight.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.UpdateSexReq;

import app.newsfeed.api.ApiClient;
import app.newsfeed.api.callback.HttpCallback;

/**
 * desc   : 性別对话框
 */
public class GenderDialog extends BaseDialog implements View.OnClickListener {
    public View unknownView;
    public View divider1;
    public View manView;
    public View divider2;
    public View womanView;
    public View cancelView;
    /**
     * Gets the result of each update request; the dialog itself neither closes nor changes the
     * selection afterwards.
     */
    public final HttpCallback<Void> callback;

    public GenderDialog(Context context, HttpCallback<Void> callback) {
        super(context);
        this.callback = callback;
        // ====
        // 组设置
        // ====
        setAnimationStyle(R.style.tio_bottom_dialog_anim);
        setFullWidth();
        setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // ====
        // init view
        // ====
        setContentView(LayoutInflater.from(context).inflate(R.layout.tio_bottom_dialog_gender,
                null));
        initViews();
    }

    public final void initViews() {
        unknownView = findViewById(R.id.tv_unknown);
        divider1 = findViewById(R.id.v_line01);
        manView = findViewById(R.id.tv_man);
        divider2 = findViewById(R.id.v_line02);
        womanView = findViewById(R.id.tv_woman);
        cancelView = findViewById(R.id.tv_cancel);
        // ====
        // 事件设置
        // ====
        unknownView.setOnClickListener(this);
        manView.setOnClickListener(this);
        womanView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels any update still pending, so a value picked just before closing may never reach
        // the server.
        ApiClient.cancel(this);
    }

    public final void updateSex(String gender) {
        BaseReq<Void> req = new UpdateSexReq(gender);
        req.setCancelTag(this);
        // Two quick taps send two requests; both share the dialog tag, so dismiss cancels
        // whichever are still pending.
        req.rxEnqueue(callback);
    }

    /**
     * 设置选中当前项
     *
     * @param gender 1：男；2：女；3：未知
     */
    public void setSelectedGender(int gender) {
        // Exactly one view is selected for 1, 2 or 3; any other value, such as 0, clears all
        // three. The dividers are not touched.
        switch (gender) {
            case 1:
                unknownView.setSelected(false);
                manView.setSelected(true);
                womanView.setSelected(false);
                break;
            case 2:
                unknownView.setSelected(false);
                manView.setSelected(false);
                womanView.setSelected(true);
                break;
            case 3:
                unknownView.setSelected(true);
                manView.setSelected(false);
                womanView.setSelected(false);
                break;
            default:
                unknownView.setSelected(false);
                manView.setSelected(false);
                womanView.setSelected(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            dismiss();
        } else if (v == unknownView) {
            // These string codes match the numbers taken by setSelectedGender: 3 unknown, 1 man, 2
            // woman.
            updateSex("3");
        } else if (v == manView) {
            updateSex("1");
        } else if (v == womanView) {
            updateSex("2");
        }
    }
}

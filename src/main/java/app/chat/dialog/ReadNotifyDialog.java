/*
 * Shows the text of a notification in a simple dialog with one button that only closes it. The
 * notification given to the constructor is read once, when the views are built. A null
 * notification leaves the detail text empty.
 */
package app.chat.dialog;

import android.view.View;
import android.widget.TextView;

import com.cyvalia.vinchat.R;
import com.nortanex.httpclient.model.response.Newsfeed.NotifyResp;

import app.kit.utils.widget.dialog.BaseDialog;

/**
 * 通知详情弹窗
 *
 */
public class ReadNotifyDialog extends BaseDialog {

    /**
     * Read only in initViews, so changing it after the views exist does not update the shown text.
     */
    public NotifyResp notifyResp;

    public ReadNotifyDialog(NotifyResp notifyResp) {
        this.notifyResp = notifyResp;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_read_notification;
    }

    @Override
    public void initViews() {
        super.initViews();
        TextView notifyDetailTv = findView(R.id.tv_notify_detail);
        TextView notifyOkTv = findView(R.id.tv_read_notify_ok);

        notifyOkTv.setOnClickListener(v -> onCloseClick(v));

        if (notifyResp != null) {
            notifyDetailTv.setText(notifyResp.messages);
        } else {
            notifyDetailTv.setText("");
        }
    }

    private void onCloseClick(View view) {
        close();
    }

}

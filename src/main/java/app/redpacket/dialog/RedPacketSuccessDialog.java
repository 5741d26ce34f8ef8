/*
 * A dialog on the shared message layout that shows the money as its content and the packet id in
 * the extra line, formatted into the red_packet_number string. The positive button only runs the
 * listener set by setOnConfirmListener. The dialog cannot be cancelled, so the button is the way
 * out that this class provides.
 */
package app.redpacket.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

import app.dialog.BaseDialog;

/**
 * Tells that the red packet was made: its money and number; the button confirms.
 */
public class RedPacketSuccessDialog extends BaseDialog {
    private Runnable onConfirm;

    public RedPacketSuccessDialog(Activity activity, DialogData data) {
        super(activity);
        setContentView(R.layout.tio_message_dialog);
        // Back and outside taps do not close the dialog.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.red_packet_sent);
        ((TextView) findViewById(R.id.tv_content)).setText(data.money);
        TextView extra = findViewById(R.id.tv_extra);
        extra.setVisibility(View.VISIBLE);
        extra.setText(activity.getString(R.string.red_packet_number, data.id));
        TextView button = findViewById(R.id.tv_positiveBtn);
        button.setText(R.string.sure);
        button.setOnClickListener(v -> {
            // With no listener set, a click does nothing here.
            if (onConfirm != null) onConfirm.run();
        });
    }

    public void setOnConfirmListener(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    /**
     * Both values are shown as text exactly as given.
     */
    public static class DialogData {
        public final String money;
        public final String id;

        public DialogData(String money, String id) {
            this.money = money;
            this.id = id;
        }
    }
}

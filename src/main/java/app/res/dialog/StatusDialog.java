package app.res.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyvalia.vinchat.R;

/**
 * A MessageDialog that also states the wallet's due status: 1 none due, 2 overdue.
 */
public class StatusDialog extends MessageDialog {

    public StatusDialog(Context context, int status, Params params) {
        super(context, params);
        TextView statusView = findViewById(R.id.tv_status);
        statusView.setVisibility(View.VISIBLE);
        statusView.setText(status == 2 ? R.string.wallet_status_overdue : R.string.wallet_status_none);
    }
}

package app.redpacket.action;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.cyvalia.vinchat.R;

import app.client.base.widget.dialog.LoadingDialog;
import app.core.BaseActivity;
import app.model.RedPacketData;

/**
 * 发红包: the number of packets and the money, for the message carried in the intent extra "data"
 * (RedPacketData); sending goes through RedPacketSendViewModel.
 */
public class RedPacketSendPage extends BaseActivity {
    public MoneyInput moneyInput;
    private EditText countInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_red_packet_send_activity);
        countInput = findViewById(R.id.et_count);
        moneyInput = new MoneyInput(findViewById(R.id.et_money));
        RedPacketData data = getRedPacketData();
        ((TextView) findViewById(R.id.tv_message)).setText(data.message);
        countInput.setText(String.valueOf(Math.max(data.count, 1)));
        RedPacketSendViewModel viewModel = new ViewModelProvider(this).get(RedPacketSendViewModel.class);
        findViewById(R.id.btn_send).setOnClickListener(v -> viewModel.sendRedPacket(this));
    }

    @Override
    public RedPacketSendPage getActivity() {
        return this;
    }

    public RedPacketData getRedPacketData() {
        return (RedPacketData) getIntent().getSerializableExtra("data");
    }

    /**
     * The number of red packets typed.
     */
    public String getPacketCount() {
        return countInput.getText().toString();
    }

    public void showLoading() {
        LoadingDialog.show(this, getString(R.string.loading));
    }

    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    /**
     * The money field: its text as an amount, 0 when blank or not a number.
     */
    public static class MoneyInput {
        public final EditText view;

        public MoneyInput(EditText view) {
            this.view = view;
        }

        public double getMoney() {
            try {
                return Double.parseDouble(view.getText().toString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
